package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client3104161.view.ContentShowView;

/**
 * The reader's web client: a web link opens in the reader, another link goes where
 * ApiClient.handleUrl sends it; images show once the page is laid out.
 */
public final class ContentShowWebViewClient extends WebViewClient {
	private ContentShowView view;

	public ContentShowWebViewClient(ContentShowView view) {
		this.view = view;
	}

	public final void onPageFinished(WebView webView, String url) {
		// Network images are unblocked only here, after the page has finished loading.
		webView.getSettings().setBlockNetworkImage(false);
	}

	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		if (ApiClient.handleUrl(view.context, url).openInWebView) {
			view.open(url);
		}
		// Returning true stops the WebView from loading any link itself, including links that
		// handleUrl does not mark for the reader.
		return true;
	}
}
