/*
 * Shows an alert with the load error's message and serves as its own button listener: retry shows
 * the view's progress dialog and runs its loadContent on a new thread, and exit finishes the
 * activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.ContentShowView;

/** Offers to load the article again, or to leave, when its load failed. */
final class ContentLoadErrorRunnable implements Runnable, DialogInterface.OnClickListener {
	private LoadContentRunnable loader;
	private Exception e;

	ContentLoadErrorRunnable(LoadContentRunnable loader, Exception e) {
		this.loader = loader;
		this.e = e;
	}

	public final void run() {
		new AlertDialog.Builder(loader.view.context).setTitle(R.string.alert_dialog_title).setMessage(e.getMessage())
				.setPositiveButton(R.string.alert_dialog_retry, this).setNegativeButton(R.string.alert_dialog_exit, this).show();
	}

	public final void onClick(DialogInterface dialog, int which) {
		ContentShowView view = loader.view;
		// Every button other than the positive one finishes the activity.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			view.progressDialog.show();
			new Thread(view.loadContent).start();
		} else {
			view.context.finish();
		}
	}
}
