package unnamed;

import android.content.DialogInterface;

/**
 * Keeps the web-app mode open when leaving is declined.
 */
final class ExitCancelListener implements DialogInterface.OnClickListener {
	private final HtmlModeTouchListener listener;

	/**
	 * The touch listener is kept but never used, so declining only dismisses the dialog.
	 */
	ExitCancelListener(HtmlModeTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
