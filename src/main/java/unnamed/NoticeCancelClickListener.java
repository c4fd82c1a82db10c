package unnamed;

import android.content.DialogInterface;

/** Closes the notice without marking it seen. */
final class NoticeCancelClickListener implements DialogInterface.OnClickListener {
	NoticeCancelClickListener(NoticeDialogRunnable owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Neither NotifyLastID nor NotifyLastCheckDate is written, so the notice can show again.
		dialog.dismiss();
	}
}
