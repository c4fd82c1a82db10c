/*
 * Dismisses the dialog when its button is pressed and does nothing else; the owner argument is not
 * stored.
 */
package unnamed;

import android.content.DialogInterface;

/** Drops the download: closes the question. */
public final class DownloadCancelListener implements DialogInterface.OnClickListener {
	public DownloadCancelListener(Object owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
