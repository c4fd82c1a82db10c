/*
 * Launches the action of the first product in the detail page's data. The products list must hold
 * at least one entry, or get(0) throws.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

public final class OpenFirstProductClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	
	public OpenFirstProductClickListener(WeShopDetailPageView view) {
		this.view = view;
	}
	
	public final void onClick(View v) {
		ActionLauncher.launch(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getData(view).products.get(0).action, null);
	}
}
