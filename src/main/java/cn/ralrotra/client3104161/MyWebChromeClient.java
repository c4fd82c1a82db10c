package cn.ralrotra.client3104161;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The app's chrome client: a page's file field calls openFileChooser, which the screens override
 * to open a picker. WebViews from Android 5 on ask through onShowFileChooser, which is handed on
 * to the same method.
 */
public class MyWebChromeClient extends WebChromeClient {
	/**
	 * The wrapped client receives only progress changes; file choosing stays with this class and
	 * its overrides.
	 */
	protected final WebChromeClient client;

	public MyWebChromeClient(WebChromeClient client) {
		this.client = client;
	}

	/** A screen without a picker answers with no file, so the page does not wait. */
	public void openFileChooser(ValueCallback callback, String acceptType, String capture) {
		// The callback must get a value, even null, or the page's file field stays waiting.
		callback.onReceiveValue(null);
	}

	public void openFileChooser(ValueCallback callback, String acceptType) {
		openFileChooser(callback, acceptType, "");
	}

	public void openFileChooser(ValueCallback callback) {
		openFileChooser(callback, "", "");
	}

	@Override
	public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> callback, FileChooserParams params) {
		// Only the first accept type is handed on; none, or a null array, becomes "".
		String[] types = params.getAcceptTypes();
		openFileChooser(new ValueCallback<Uri>() {
			public void onReceiveValue(Uri uri) {
				// A single picked file becomes a one-element array; null stays null, which the
				// page reads as a cancel.
				callback.onReceiveValue(uri == null ? null : new Uri[] { uri });
			}
		}, types != null && types.length > 0 ? types[0] : "", "");
		// True tells the WebView that the callback will be answered.
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		client.onProgressChanged(view, newProgress);
	}
}
