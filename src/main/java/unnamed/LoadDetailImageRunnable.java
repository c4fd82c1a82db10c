/*
 * Downloads the shop banner image named in the detail page's data. When the result reports
 * success, it posts ImageUpdateRunnable to the page's UI handler. An unsuccessful status does
 * nothing, and an exception is only printed.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

public final class LoadDetailImageRunnable implements Runnable {
	final WeShopDetailPageView view;
	
	public LoadDetailImageRunnable(WeShopDetailPageView view) {
		this.view = view;
	}
	
	public final void run() {
		try {
			ImageResult result = ApiClient.downloadImage(view.getContext(), WeShopDetailPageView.getData(view).shop.banner.imageUrl);
			if(result.status.success) {
				WeShopDetailPageView.getUiHandler(view).post(new ImageUpdateRunnable(this, result));
			}
		} catch(Exception exception) {
			exception.printStackTrace();
		}
	}
}
