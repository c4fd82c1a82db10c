package unnamed;

import android.content.DialogInterface;

/**
 * Closes the log-in / register prompt without opening either.
 */
final class LoginPromptNegativeListener implements DialogInterface.OnClickListener {
	private LogoutDialogListener parent;

	LoginPromptNegativeListener(LogoutDialogListener parent) {
		this.parent = parent;
	}

	/**
	 * Dismisses only; neither the login nor the register screen is opened.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
