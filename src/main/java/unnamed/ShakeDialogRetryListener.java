package unnamed;

import android.content.DialogInterface;

/**
 * Closes the "nothing found" dialog so the user can shake again.
 */
final class ShakeDialogRetryListener implements DialogInterface.OnClickListener {
	ShakeDialogRetryListener(ShowShakeDialogTask task) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only closes the dialog; the task passed in is not kept.
		dialog.dismiss();
	}
}
