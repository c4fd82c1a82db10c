/*
 * Intercepts WebView downloads and asks the user to confirm first. Confirming goes to a listener
 * that receives the download URL, and cancelling goes to a separate listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.InnerWebView;

public final class DownloadStartListener implements DownloadListener {
	private InnerWebView view;

	public DownloadStartListener(final InnerWebView view) {
		this.view = view;
	}

	/**
	 * This method only shows the prompt and returns. Any download starts from
	 * DownloadConfirmListener.
	 */
	@Override
	public final void onDownloadStart(final String url,
			String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		// The dialog belongs to the view's activity.
		new AlertDialog.Builder(this.view.context)
				.setIcon(R.drawable.ic_dialog_alert)
				.setTitle(R.string.message)
				.setMessage(R.string.download_confirm_msg)
				.setPositiveButton(R.string.confirmYes,
						new DownloadConfirmListener(this, url))
				.setNegativeButton(R.string.cancel,
						new DownloadCancelListener(this)).show();
	}
}
