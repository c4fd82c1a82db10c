/*
 * Shows an alert with the failed load's exception message. The positive button restarts the
 * activity's load through RetryLoadClickListener, and the negative button is handled by
 * LoadErrorCancelClickListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3104161.main;

public final class LoadErrorDialogRunnable implements Runnable {
	final main activity;
	private Exception error;

	public LoadErrorDialogRunnable(main activity, Exception exception) {
		this.activity = activity;
		this.error = exception;
	}

	public final void run() {
		new AlertDialog.Builder(this.activity).setIcon(2130837672)
				.setTitle(2131165224)
				.setMessage(this.error.getMessage())
				.setPositiveButton(2131165223, new RetryLoadClickListener(this))
				.setNegativeButton(2131165275, new LoadErrorCancelClickListener(this))
				.show();
	}
}
