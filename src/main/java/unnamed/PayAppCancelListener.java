package unnamed;

import android.content.DialogInterface;

/** "Download the pay app?" no: closes the question. */
final class PayAppCancelListener implements DialogInterface.OnClickListener {
	private PayTask task;

	PayAppCancelListener(PayTask task) {
		this.task = task;
	}

	/**
	 * Only the dialog closes. Nothing is downloaded and the pay step goes no further here.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
