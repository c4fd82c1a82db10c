/*
 * Handles a click by building an ActionItem of type 232 with the parameter FilterType=3, recording
 * 232 as the owner view's current action, and executing an ActionTask for the owner view's
 * activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopUserInfoView;

public final class FilterType3ClickListener implements View.OnClickListener {
	private WeShopUserInfoView userInfoView;
	public FilterType3ClickListener(WeShopUserInfoView owner) {
		userInfoView = owner;
	}
	@Override
	public final void onClick(View v) {
		ActionItem item = new ActionItem();
		item.actionType = 232;
		WeShopUserInfoView
				.setCurrentAction(
						userInfoView, 232);
		item.actionParam = "FilterType=3";
		new ActionTask(
				WeShopUserInfoView
						.getActivity(userInfoView),
				item, 1, null, null, null)
				.execute();

	}

}
