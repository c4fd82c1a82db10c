/*
 * Retries a failed action load from the error dialog by showing the progress dialog again and
 * starting the view's load runnable on a fresh thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3104161.view.ActionView;

final class ActionViewRetryClickListener implements DialogInterface.OnClickListener {
	private ErrorDialogRunnable owner;

	ActionViewRetryClickListener(ErrorDialogRunnable errorDialog) {
		this.owner = errorDialog;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		ActionView.getProgressDialog(this.owner.owner.view).show();
		new Thread(ActionView.getLoadRunnable(this.owner.owner.view)).start();
	}
}
