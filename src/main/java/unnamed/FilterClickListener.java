package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopUserInfoView;

/**
 * Opens the order filter action, type 232 with FilterType=6. It records 232 as the view's action
 * type so the returning result refreshes the order counts.
 */
public final class FilterClickListener implements View.OnClickListener {
	private WeShopUserInfoView userInfoView = null;
	
	public FilterClickListener(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}
	
	@Override
	public final void onClick(View v) {
		ActionItem action = new ActionItem();
		action.type = 232;
		// UserInfoResultHandler checks this stored type after the result comes back, so it must be
		// set before the action starts.
		WeShopUserInfoView.setActionType(this.userInfoView, 232);
		action.params = "FilterType=6";
		new ActionTask(WeShopUserInfoView.getActivity(this.userInfoView), action, 1, null, null, null).execute();
	}
}
