/*
 * Asks for confirmation before a download started in the web view goes ahead. The positive button
 * hands the download URL to DownloadConfirmClickListener, and the negative button uses
 * DownloadCancelClickListener; the user agent, content type and length are ignored.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3104161.main;

public final class MainDownloadListener implements DownloadListener {
	final main activity;

	public MainDownloadListener(main activity) {
		this.activity = activity;
	}

	public final void onDownloadStart(String url,
			String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		new AlertDialog.Builder(this.activity).setIcon(2130837672)
				.setTitle(2131165224)
				.setMessage(2131165373)
				.setPositiveButton(2131165221, new DownloadConfirmClickListener(this, url))
				.setNegativeButton(2131165222, new DownloadCancelClickListener(this))
				.show();
	}
}
