/*
 * Launches the action of the second product in the detail page's data. The products list needs at
 * least two entries, or get(1) throws IndexOutOfBoundsException.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

public final class OpenSecondProductClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	
	public OpenSecondProductClickListener(WeShopDetailPageView view) {
		this.view = view;
	}
	
	public final void onClick(View v) {
		ActionLauncher.launch(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getData(view).products.get(1).action, null);
	}
}
