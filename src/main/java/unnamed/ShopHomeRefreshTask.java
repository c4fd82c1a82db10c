/*
 * Wraps WeShopShopHomeView.loadData for its view in a Runnable, so the load runs on whichever
 * thread or handler executes it.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopShopHomeView;

public final class ShopHomeRefreshTask implements Runnable {
	private WeShopShopHomeView shopHomeView;

	public ShopHomeRefreshTask(WeShopShopHomeView shopHomeView) {
		this.shopHomeView = shopHomeView;
	}

	@Override
	public final void run() {
		WeShopShopHomeView.loadData(this.shopHomeView);
	}
}
