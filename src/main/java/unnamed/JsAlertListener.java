package unnamed;

import android.content.DialogInterface;

/** Closes a page's alert; the page was let go on at once. */
final class JsAlertListener implements DialogInterface.OnClickListener {
	/**
	 * The owner is not kept; a click only closes the dialog.
	 */
	JsAlertListener(Object owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
