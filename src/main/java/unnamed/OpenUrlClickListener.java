/*
 * Does the same as OpenUrlAltClickListener. With a network available it launches the shop action
 * from the detail data, and offline it returns silently.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

public final class OpenUrlClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	
	public OpenUrlClickListener(WeShopDetailPageView view) {
		this.view = view;
	}
	
	public final void onClick(View v) {
		if(!HashUtil.isNetworkAvailable(WeShopDetailPageView.getActivity(view))) {
			return;
		}
		ActionLauncher.launch(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getData(view).shop.action, null);
	}
}
