/*
 * Holds a LoadDetailImageRunnable and its ImageResult; run finds the banner in the parent's view
 * through WeShopDetailPageView.getBanner and sets result.bitmap on it.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

/**
 * Shows the downloaded shop banner on the UI thread.
 */
final class ImageUpdateRunnable implements Runnable {
	private LoadDetailImageRunnable parent;

	private ImageResult result;

	ImageUpdateRunnable(LoadDetailImageRunnable parent, ImageResult result) {
		this.parent = parent;
		this.result = result;
	}

	public final void run() {
		WeShopDetailPageView.getBanner(parent.view).setImageBitmap(result.bitmap);
	}
}
