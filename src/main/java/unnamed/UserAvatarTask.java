/*
 * Loads the account's avatar into the avatar view through the activity's image loader, using one
 * size for both the URL request and the loader's target.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopUserInfoView;

public final class UserAvatarTask implements Runnable {
	private WeShopUserInfoView userInfoView = null;

	public UserAvatarTask(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	@Override
	public final void run() {
		// 70 dp is converted four times: for the URL's width and height and for the loader's width
		// and height. This keeps the requested image and the target view the same size.
		WeShopUserInfoView.getActivity(this.userInfoView).imageLoader.loadImage(WeShopUserInfoView.getActivity(this.userInfoView),
				ApiClient.buildImageUrl(
						WeShopUserInfoView.getActivity(this.userInfoView),
						WeShopUserInfoView.getAccount(this.userInfoView).avatarUrl,
						HashUtil.dpToPx(WeShopUserInfoView.getActivity(this.userInfoView), 70.0F), HashUtil.dpToPx(WeShopUserInfoView.getActivity(this.userInfoView), 70.0F)),
						WeShopUserInfoView.getAvatarView(this.userInfoView), null,
						HashUtil.dpToPx(WeShopUserInfoView.getActivity(this.userInfoView), 70.0F),
						HashUtil.dpToPx(WeShopUserInfoView.getActivity(this.userInfoView), 70.0F),
						null, 0);
	}
}
