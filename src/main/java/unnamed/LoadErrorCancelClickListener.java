package unnamed;

import android.content.DialogInterface;

/** Leaves the home screen when the configuration can't be had and no retry is wanted. */
final class LoadErrorCancelClickListener implements DialogInterface.OnClickListener {
	private LoadErrorDialogRunnable owner;

	LoadErrorCancelClickListener(LoadErrorDialogRunnable owner) {
		this.owner = owner;
	}

	/**
	 * Ends the activity itself, not just the dialog; no retry is made.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.finish();
	}
}
