/*
 * When the dialog's button is pressed, opens the given url with an ACTION_VIEW intent started from
 * the owner's activity, so the system chooses which app handles it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Hands a confirmed download to the system's viewer. */
final class DownloadConfirmClickListener implements DialogInterface.OnClickListener {
	private MainDownloadListener owner;
	private String url;

	DownloadConfirmClickListener(MainDownloadListener owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
