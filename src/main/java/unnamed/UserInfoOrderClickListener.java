/*
 * Launches the action with the id of the first item in the section's content; if the section's
 * item list is empty, get(0) throws IndexOutOfBoundsException.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopUserInfoView;

public final class UserInfoOrderClickListener implements View.OnClickListener {
	private ShopSection item;
	private WeShopUserInfoView userInfoView;
	
	public UserInfoOrderClickListener(WeShopUserInfoView userInfoView, ShopSection item) {
		this.userInfoView = userInfoView;
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
		ActionLauncher.launchById(WeShopUserInfoView.getActivity(this.userInfoView), this.item.content.items.get(0).id, null);
	}
}
