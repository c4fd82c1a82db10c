/*
 * Switches the detail view to tab 0 on click. Its only state is the WeShopDetailPageView given at
 * construction.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

public final class DetailTabClickListener implements View.OnClickListener {
	
	private WeShopDetailPageView detailView;
	
	public DetailTabClickListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void onClick(View v) {
		detailView.setTab(0);	
	}
	
}
