/*
 * Serves file-upload requests and JavaScript alerts for the inner web view. Each file-chooser
 * overload stores the page's ValueCallback in the web view's mUploadMessage and starts a system
 * chooser from the view's activity with request code 1. The chosen file therefore has to come back
 * through that stored callback. Alerts are shown as the app's own dialog instead of the WebView
 * default.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3104161.MyWebChromeClient;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.InnerWebView;

public final class InnerWebChromeClient extends MyWebChromeClient {
	private InnerWebView webView;

	public InnerWebChromeClient(final InnerWebView view,
			WebChromeClient myWebChromeClient) {
		super(myWebChromeClient);
		this.webView = view;
	}

	@Override
	@TargetApi(7)
	public final void openFileChooser(
			ValueCallback callback,
			String acceptType, String capture) {
		this.webView.mUploadMessage = callback;
		Intent intent = new Intent("android.intent.action.GET_CONTENT");
		intent.addCategory("android.intent.category.OPENABLE");
		// The image filter is fixed, whatever acceptType the page asks for.
		intent.setType("image/*");
		this.webView.context.startActivityForResult(
				Intent.createChooser(intent, this.webView.context
						.getString(R.string.web_file_upload)), 1);
	}

	@Override
	@TargetApi(7)
	public final void openFileChooser(
			ValueCallback callback,
			String acceptType) {
		this.webView.mUploadMessage = callback;
		Intent intent = new Intent("android.intent.action.GET_CONTENT");
		intent.addCategory("android.intent.category.OPENABLE");
		intent.setType("image/*");
		this.webView.context.startActivityForResult(
				Intent.createChooser(intent, this.webView.context
						.getString(R.string.web_file_upload)), 1);
	}

	@Override
	public final void openFileChooser(
			ValueCallback callback) {
		// This overload starts a chooser only while no callback is pending, and it accepts any
		// file type.
		if (this.webView.mUploadMessage == null) {
			this.webView.mUploadMessage = callback;
			Intent intent = new Intent("android.intent.action.GET_CONTENT");
			intent.addCategory("android.intent.category.OPENABLE");
			intent.setType("*/*");
			this.webView.context.startActivityForResult(
					Intent.createChooser(intent, this.webView.context
							.getString(R.string.file_chooser)), 1);
		}
	}

	@Override
	public final boolean onJsAlert(WebView view,
			String url, String message,
			JsResult result) {
		// The dialog is built on the view's activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this.webView.context)
				.setTitle(R.string.message)
				.setMessage(message)
				.setNegativeButton(R.string.confirmOk,
						new JsAlertListener(this));
		builder.setCancelable(true);
		builder.create();
		builder.show();
		// The JavaScript result is cancelled at once, so the page does not wait on the dialog.
		// Returning true tells WebView the alert was handled.
		result.cancel();
		return true;
	}
}
