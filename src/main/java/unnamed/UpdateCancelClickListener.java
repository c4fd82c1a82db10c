package unnamed;

import android.content.DialogInterface;

/** Closes the notice without marking it seen. */
final class UpdateCancelClickListener implements DialogInterface.OnClickListener {
	UpdateCancelClickListener(UpdateDialogRunnable owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
