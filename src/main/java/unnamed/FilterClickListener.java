/*
 * Starts action 232 with the parameter FilterType=6 through an ActionTask and records 232 as the
 * view's current action. UserInfoResultHandler checks that action on a 60234 result to refresh
 * order counts.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopUserInfoView;

public final class FilterClickListener implements View.OnClickListener {
	private WeShopUserInfoView userInfoView = null;
	
	public FilterClickListener(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}
	
	@Override
	public final void onClick(View v) {
		ActionItem action = new ActionItem();
		action.actionType = 232;
		WeShopUserInfoView.setCurrentAction(this.userInfoView, 232);
		action.actionParam = "FilterType=6";
		new ActionTask(WeShopUserInfoView.getActivity(this.userInfoView), action, 1, null, null, null).execute();
	}
}
