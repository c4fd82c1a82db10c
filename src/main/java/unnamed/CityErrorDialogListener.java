package unnamed;

import android.content.DialogInterface;

/**
 * The button of the dialog that shows a failed region load; it only closes the dialog.
 */
final class CityErrorDialogListener implements DialogInterface.OnClickListener {

	CityErrorDialogListener(CityLoadTask task) {
	}

	/**
	 * Nothing to do here: a button of an AlertDialog closes the dialog by itself.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
