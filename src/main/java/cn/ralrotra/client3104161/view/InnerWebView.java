/*
 * Hosts a JavaScript-enabled WebView that fills the frame, wired in the constructor to the web,
 * chrome and download clients and to this view's own key listener. The view is added to the
 * activity's resultListeners, so activity results reach onActivityResult. The back key walks the
 * historyback stack, and a file chooser callback waiting in mUploadMessage is answered once.
 */
package cn.ralrotra.client3104161.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.Stack;

import cn.ralrotra.client3104161.BaseActivity;
import unnamed.ActivityResultListener;
import unnamed.AppConfig;
import unnamed.DownloadStartListener;
import unnamed.HistoryEntry;
import unnamed.InnerWebViewClient;

/**
 * A web page inside the app's screen, named after its title. Its links go through
 * ApiClient.handleUrl, back walks its own history, a download asks first, and a file the page
 * asked for (request 1) is handed to it.
 */
public class InnerWebView extends FrameLayout implements View.OnKeyListener, ActivityResultListener {
	public ValueCallback mUploadMessage;
	public BaseActivity context;
	public Handler mHandler = new Handler();
	public Stack<HistoryEntry> historyback = new Stack<HistoryEntry>();
	public String OrgTitle = "";
	private WebView webView;

	public InnerWebView(BaseActivity activity, String url) {
		super(activity);
		context = activity;
		CookieSyncManager.createInstance(activity);
		webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new InnerWebViewClient(this));
		webView.setWebChromeClient(new unnamed.InnerWebChromeClient(this, new WebChromeClient()));
		webView.setDownloadListener(new DownloadStartListener(this));
		webView.setOnKeyListener(this);
		addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Without this registration the activity would never pass request 1 back, and a pending
		// upload callback would stay unanswered.
		activity.resultListeners.add(this);
		// A path starting with "/" is appended to the configured base URL, so "/a.html" becomes
		// base + "/a.html"; any other string loads as given.
		webView.loadUrl(url.startsWith("/") ? AppConfig.getBaseUrl(activity, "") + url : url);
	}

	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// With fewer than two entries there is no earlier page, so false lets the key go on to
		// other handlers.
		if (keyCode != KeyEvent.KEYCODE_BACK || historyback.size() < 2) {
			return false;
		}
		// Both the down and the up event are consumed, but only the up event navigates, so one
		// press goes back once. Two pops: the current page, then the one before it, whose url
		// loads; with [A, B, C], C and B are popped, B loads and [A] is left.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			historyback.pop();
			webView.loadUrl(historyback.pop().url);
		}
		return true;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && mUploadMessage != null) {
			// A cancelled pick, a result other than OK or missing data gives null, so the page's
			// callback is still answered.
			Uri uri = data == null || resultCode != BaseActivity.RESULT_OK ? null : data.getData();
			mUploadMessage.onReceiveValue(uri);
			// Cleared so that a later result for request 1 is ignored until a new callback is
			// stored.
			mUploadMessage = null;
		}
	}
}
