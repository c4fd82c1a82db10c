/*
 * Reacts to results for request code 60234 on the user info screen by refreshing what the last
 * started action may have changed.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3104161.view.WeShopUserInfoView;

public final class UserInfoResultHandler implements ActivityResultListener {
	final WeShopUserInfoView userInfoView;
	
	public UserInfoResultHandler(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 60234) {
			// Code 10099 with the isFromUserInfo flag closes this screen. finish() does not return
			// from this method, so the refresh checks below still run.
			if (resultCode == 10099
					&& data != null 
					&& data.getBooleanExtra("isFromUserInfo", false)) WeShopUserInfoView.getActivity(this.userInfoView).finish();
			// The action type is the one the click listeners stored before launching: 232
			// refreshes order counts, and 200009 reloads user info on a new thread.
			if (WeShopUserInfoView.getActionType(this.userInfoView) == 232) WeShopUserInfoView.refreshOrderCount(this.userInfoView);
			if (WeShopUserInfoView.getActionType(this.userInfoView) == 200009) {
				new Thread(new UserInfoRefreshTask(this)).start();
			}
		}
	}
}
