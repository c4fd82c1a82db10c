/*
 * Fetches user info off the UI thread and posts a UserInfoPostUpdate when the status reports
 * success.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopUserInfoView;

final class UserInfoRefreshTask implements Runnable {
	final UserInfoResultHandler handler;
	
	UserInfoRefreshTask(UserInfoResultHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void run() {
		try {
			final UserInfoResult result = ApiClient.getUserInfo(WeShopUserInfoView.getActivity(this.handler.userInfoView));
			// A failed status posts nothing and an exception is only printed, so the screen keeps
			// its earlier user info.
			if (result.status.success) {
				WeShopUserInfoView.getUiHandler(this.handler.userInfoView).post(new UserInfoPostUpdate(this, result));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
