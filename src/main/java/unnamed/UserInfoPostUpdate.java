/*
 * Applies freshly loaded user info on the UI handler. The info is stored on the view first, then
 * read back to decide whether the shop area is shown.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopUserInfoView;

final class UserInfoPostUpdate implements Runnable {
	private UserInfoResult result;
	private UserInfoRefreshTask task;
	
	UserInfoPostUpdate(UserInfoRefreshTask task, UserInfoResult result) {
		this.task = task;
		this.result = result;
	}
	
	@Override
	public final void run() {
		WeShopUserInfoView.setUserInfo(this.task.handler.userInfoView, this.result.userInfo);
		// A null info or a missing shop hides the shop layout; otherwise the layout is shown and
		// filled from the shop and its detail.
		if (WeShopUserInfoView.getUserInfo(this.task.handler.userInfoView) != null 
				&& WeShopUserInfoView.getUserInfo(this.task.handler.userInfoView).shop != null) {
			WeShopUserInfoView.getShopLayout(this.task.handler.userInfoView).setVisibility(View.VISIBLE);
			this.task.handler.userInfoView.showShop(WeShopUserInfoView.getUserInfo(this.task.handler.userInfoView).shop, WeShopUserInfoView.getUserInfo(this.task.handler.userInfoView).shop.shopDetail);
		} else {
			WeShopUserInfoView.getShopLayout(this.task.handler.userInfoView).setVisibility(View.GONE);
		}
	}
}
