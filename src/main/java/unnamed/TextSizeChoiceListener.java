/*
 * Stores the picked text-size style in the "htmlshow" preferences under "txtSize". It then closes
 * the dialog and reloads the article from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/** Keeps the chosen text size and shows the article again in it. */
final class TextSizeChoiceListener implements DialogInterface.OnClickListener {
	/**
	 * Indexed by the chosen item: 0 is Small, 1 is Medium, 2 is Large. Any other index throws.
	 */
	private static final int[] SIZES = { android.R.style.TextAppearance_Small, android.R.style.TextAppearance_Medium,
			android.R.style.TextAppearance_Large };
	private TextSizeMenuListener owner;

	TextSizeChoiceListener(TextSizeMenuListener owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		owner.view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).edit().putInt("txtSize", SIZES[which]).commit();
		dialog.dismiss();
		// Resets paging so the reload starts from the first page in the new size.
		owner.view.CurrentPage = 1;
		new Thread(owner.view.loadContent).start();
	}
}
