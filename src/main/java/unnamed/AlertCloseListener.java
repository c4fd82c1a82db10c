package unnamed;

import android.content.DialogInterface;

/**
 * Closes a page's alert in the web-app mode.
 */
final class AlertCloseListener implements DialogInterface.OnClickListener {
	private final FileChooserChromeClient client;

	AlertCloseListener(FileChooserChromeClient client) {
		this.client = client;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only dismisses. Neither the button pressed nor the client is used.
		dialog.dismiss();
	}
}
