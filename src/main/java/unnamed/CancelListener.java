/*
 * A dialog button that dismisses its dialog and then finishes the activity it was given, closing
 * that screen as well.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/** Closes the alert of a pushed item. */
public final class CancelListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	public CancelListener(Activity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
