/*
 * Handles a click by recording action 241 as the owner view's current action and handing a new
 * ActionItem of type 241, with no parameter set, to ActionLauncher with the view's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopUserInfoView;

public final class RequestClickListener implements View.OnClickListener {
	private WeShopUserInfoView userInfoView;
	public RequestClickListener(WeShopUserInfoView owner) {
		userInfoView = owner;
	}
	@Override
	public final void onClick(View v) {
		ActionItem item = new ActionItem();
		item.actionType = 241;
		WeShopUserInfoView
				.setCurrentAction(userInfoView,
						241);
		ActionLauncher.launch(
				WeShopUserInfoView
						.getActivity(userInfoView),
				item, null);
	}

}
