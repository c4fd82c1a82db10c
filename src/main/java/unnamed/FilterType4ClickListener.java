/*
 * Handles a click by building an ActionItem of type 232 with the parameter FilterType=4, recording
 * 232 as the owner view's current action, and executing an ActionTask for the owner view's
 * activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopUserInfoView;

public final class FilterType4ClickListener implements View.OnClickListener {
	private WeShopUserInfoView userInfoView;
	public FilterType4ClickListener(WeShopUserInfoView owner) {
		userInfoView = owner;
	}
	@Override
	public final void onClick(View v) {
		ActionItem item = new ActionItem();
		item.actionType = 232;
		WeShopUserInfoView
				.setCurrentAction(
						userInfoView, 232);
		item.actionParam = "FilterType=4";
		new ActionTask(
				WeShopUserInfoView
						.getActivity(userInfoView),
				item, 1, null, null, null)
				.execute();

	}

}
