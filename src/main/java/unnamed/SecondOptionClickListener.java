package unnamed;

import android.view.View;

/**
 * The listener the option adapter gives a row of type 2; the option list has no such row, so
 * there is nothing for it to open.
 */
final class SecondOptionClickListener implements View.OnClickListener {
	SecondOptionClickListener(OptionAdapter owner) {
	}

	@Override
	public final void onClick(View view) {
	}
}
