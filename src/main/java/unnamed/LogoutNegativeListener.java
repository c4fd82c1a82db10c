package unnamed;

import android.content.DialogInterface;

/**
 * Cancels the logout: closes the dialog and keeps the session.
 */
final class LogoutNegativeListener implements DialogInterface.OnClickListener {
	private LogoutDialogListener parent;

	LogoutNegativeListener(LogoutDialogListener parent) {
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Dismisses only; nothing is stored and no server call is made.
		dialog.dismiss();
	}
}
