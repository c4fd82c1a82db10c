/*
 * Posted when a weibo detail load fails. run() shows a dialog with the exception's message, and
 * this same object handles both of its buttons. Retry shows the progress dialog again and reruns
 * the same loader on a new thread; close finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeiboDetailPageView;

/** Offers to load the weibo again, or to close it, when its load failed. */
final class HtmlErrorRunnable implements Runnable, DialogInterface.OnClickListener {
	private HtmlLoadRunnable loader;
	private Exception e;

	HtmlErrorRunnable(HtmlLoadRunnable loader, Exception e) {
		this.loader = loader;
		this.e = e;
	}

	public final void run() {
		new AlertDialog.Builder(WeiboDetailPageView.getContext(loader.detailView)).setTitle(R.string.alert_dialog_title)
				.setMessage(e.getMessage()).setPositiveButton(R.string.alert_dialog_retry, this)
				.setNegativeButton(R.string.alert_dialog_close, this).show();
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Only the positive button retries; any other button, which here is close, finishes the
		// activity.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			WeiboDetailPageView.getProgressDialog(loader.detailView).show();
			new Thread(loader).start();
		} else {
			WeiboDetailPageView.getContext(loader.detailView).finish();
		}
	}
}
