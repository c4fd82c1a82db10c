package unnamed;

import android.content.DialogInterface;

/**
 * The button of the dialog that tells a region has no smaller regions; it only closes the dialog.
 */
final class CityLimitDialogListener implements DialogInterface.OnClickListener {

	CityLimitDialogListener(CityLoadTask task) {
	}

	/**
	 * Nothing to do here: a button of an AlertDialog closes the dialog by itself.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
