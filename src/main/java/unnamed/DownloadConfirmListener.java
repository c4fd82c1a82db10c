package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Hands a confirmed download to the system, from the screen that asked. */
public final class DownloadConfirmListener implements DialogInterface.OnClickListener {
	private String url;

	public DownloadConfirmListener(Object owner, String url) {
		this.url = url;
	}

	/**
	 * The dialog must be a Dialog for the cast, because its context starts the viewer. The owner
	 * is not kept.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		((Dialog) dialog).getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
