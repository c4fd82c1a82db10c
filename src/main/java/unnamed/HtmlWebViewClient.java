package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3104161.HtmlModeActivity;

/**
 * Keeps the web-app mode's current page and title; images, held back while a page loads, show
 * once it has loaded.
 */
final class HtmlWebViewClient extends WebViewClient {
	private final HtmlModeInitializer initializer;

	HtmlWebViewClient(HtmlModeInitializer initializer) {
		this.initializer = initializer;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Set when loading starts, so currentUrl already names a page that is still loading.
		initializer.owner.activity.currentUrl = url;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		HtmlModeActivity activity = initializer.owner.activity;
		// Network images are let through only once the page has finished.
		view.getSettings().setBlockNetworkImage(false);
		// A page without a title gives an empty suffix, never null.
		activity.titleSuffix = view.getTitle() == null ? "" : view.getTitle();
	}
}
