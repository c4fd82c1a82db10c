/*
 * Launches the menu entry's action type through ActionLauncher, after storing it as the view's
 * current action. UserInfoResultHandler later checks that action to choose a refresh: 232 reloads
 * order counts and 200009 reloads user info.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopUserInfoView;

public final class UserInfoMenuClickListener implements View.OnClickListener {
	private WeShopUserInfoView userInfoView = null;
	private int type = 0;
	
	public UserInfoMenuClickListener(WeShopUserInfoView userInfoView, int type) {
		this.userInfoView = userInfoView;
		this.type = type;
	}
	
	@Override
	public final void onClick(View v) {
		ActionItem action = new ActionItem();
		action.actionType = type;
		WeShopUserInfoView.setCurrentAction(this.userInfoView, type);
		ActionLauncher.launch(WeShopUserInfoView.getActivity(this.userInfoView), action, null);
	}
}
