/*
 * Handles a click by recording action 232 as the owner view's current action, then executing an
 * ActionTask for the view's activity with an item of type 232 and parameter FilterType=5.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopUserInfoView;

public final class FilterType5ClickListener implements View.OnClickListener {
	private WeShopUserInfoView userInfoView;
	public FilterType5ClickListener(WeShopUserInfoView owner) {
		userInfoView = owner;
	}
	@Override
	public final void onClick(View v) {
		ActionItem item = new ActionItem();
		item.actionType = 232;
		WeShopUserInfoView
				.setCurrentAction(userInfoView,
						232);
		item.actionParam = "FilterType=5";
		new ActionTask(WeShopUserInfoView
				.getActivity(userInfoView),
				item, 1, null, null, null)
				.execute();

	}

}
