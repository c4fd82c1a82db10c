package unnamed;

import android.content.DialogInterface;

/**
 * Closes the dialog that stands in for a page's JavaScript alert.
 */
public final class JsAlertClickListener implements DialogInterface.OnClickListener {
	public JsAlertClickListener(AroundDetailChromeClient client) {
	}

	/**
	 * Only dismisses; the client passed in is neither kept nor told.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
