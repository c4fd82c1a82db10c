/*
 * Launches the shop's own action from the detail data, but only when a network is available.
 * Offline, the click is ignored and no message is shown.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

public final class OpenUrlAltClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	
	public OpenUrlAltClickListener(WeShopDetailPageView view) {
		this.view = view;
	}
	
	public final void onClick(View v) {
		if(!HashUtil.isNetworkAvailable(WeShopDetailPageView.getActivity(view))) {
			return;
		}
		ActionLauncher.launch(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getData(view).shop.action, null);
	}
}
