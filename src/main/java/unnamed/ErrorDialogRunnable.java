package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3104161.view.ActionView;

final class ErrorDialogRunnable implements Runnable {
	final ActionRunnable owner;
	private Exception error;

	ErrorDialogRunnable(ActionRunnable actionRunnable, Exception exception) {
		this.owner = actionRunnable;
		this.error = exception;
	}

	public final void run() {
		// Showing the dialog can throw, for example once the activity is gone; the exception is
		// swallowed and load-finished stays unset.
		try {
			new AlertDialog.Builder(ActionView.getActivity(this.owner.view))
					.setIcon(2130837672).setTitle(2131165224)
					.setMessage(this.error.getMessage())
					.setPositiveButton(2131165223, new ActionViewRetryClickListener(this))
					.setNegativeButton(2131165225, new FinishClickListener2(this))
					.show();
			// Marked finished only after the dialog has been shown.
			ActionView.setLoadFinished(this.owner.view, Boolean.valueOf(true));
		} catch (Exception e) {
		}
	}

}
