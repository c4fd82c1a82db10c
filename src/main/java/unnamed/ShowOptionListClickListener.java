/*
 * Opens OptionListActivity from the owner view's activity for a result under request code 60234,
 * marking the intent as extended and as coming from the user info view.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3104161.OptionListActivity;
import cn.ralrotra.client3104161.view.WeShopUserInfoView;

public final class ShowOptionListClickListener implements View.OnClickListener {
	private WeShopUserInfoView userInfoView;
	public ShowOptionListClickListener(WeShopUserInfoView owner) {
		userInfoView = owner;
	}
	@Override
	public final void onClick(View v) {
		Intent toOptionList = new Intent(WeShopUserInfoView
				.getActivity(userInfoView),
				OptionListActivity.class);
		toOptionList.putExtra("isExtends", true);
		toOptionList.putExtra("isFromUserInfo", true);
		// Only "1" and "0" set the HideAccount extra; any other value leaves it unset, and a null
		// value throws here.
		if (WeShopUserInfoView.getHideAccount(userInfoView).equals("1")) {
			toOptionList.putExtra("HideAccount", true);
		} else if (WeShopUserInfoView.getHideAccount(userInfoView)
				.equals("0")) {
			toOptionList.putExtra("HideAccount", false);
		}
		WeShopUserInfoView
				.getActivity(userInfoView)
				.startActivityForResult(
						toOptionList, 60234);
	}

}
