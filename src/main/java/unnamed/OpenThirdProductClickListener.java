/*
 * Launches the action of the third product in the detail page's data. The products list needs at
 * least three entries, or get(2) throws.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

public final class OpenThirdProductClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	
	public OpenThirdProductClickListener(WeShopDetailPageView view) {
		this.view = view;
	}
	
	public final void onClick(View v) {
		ActionLauncher.launch(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getData(view).products.get(2).action, null);
	}
}
