/*
 * Dismisses the download question when its button is pressed; the owner passed in is not stored.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the download question. */
final class DownloadCancelClickListener implements DialogInterface.OnClickListener {
	DownloadCancelClickListener(MainDownloadListener owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
