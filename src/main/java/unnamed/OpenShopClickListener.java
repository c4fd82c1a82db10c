/*
 * Launches action type 200010 for the shop on the detail page, passing its id as "&shopId="
 * followed by the id. A shop id of 7 gives "&shopId=7".
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

public final class OpenShopClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	
	public OpenShopClickListener(WeShopDetailPageView view) {
		this.view = view;
	}
	
	public final void onClick(View v) {
		ActionItem action = new ActionItem();
		action.actionType = 200010;
		action.actionParam = "&shopId=" + WeShopDetailPageView.getData(view).shop.shopId;

		ActionLauncher.launch(WeShopDetailPageView.getActivity(view), action, null);
	}
}
