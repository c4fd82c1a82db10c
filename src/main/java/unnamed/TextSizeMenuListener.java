/*
 * Opens a single-choice dialog of small, medium and big text sizes, pre-selecting the size stored
 * under txtSize in the htmlshow preferences. The choice itself is handled by
 * TextSizeChoiceListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.MenuItem;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.ContentShowView;

public final class TextSizeMenuListener implements
		MenuItem.OnMenuItemClickListener {
	final ContentShowView view;


	public TextSizeMenuListener(final ContentShowView view) {
		this.view = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// txtSize holds a platform TextAppearance style id and defaults to TextAppearance_Small
		// when unset.
		int storedSize = view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE)
				.getInt("txtSize", android.R.style.TextAppearance_Small);
		int checkedItem = 0;
		if (storedSize == android.R.style.TextAppearance_Small)
			checkedItem = 0;
		else if (storedSize == android.R.style.TextAppearance_Medium)
			checkedItem = 1;
		else {
			// Any stored id other than Small or Medium selects the third entry, big.
			checkedItem = 2;
		}

		view.dialog = new AlertDialog.Builder(view.context)
				.setIcon(R.drawable.ic_dialog_alert)
				.setTitle(R.string.txtsize)
				.setSingleChoiceItems(
						new CharSequence[] { view.context
								.getString(R.string.small), view.context
								.getString(R.string.medium), view.context
								.getString(R.string.big) }, checkedItem,
						new TextSizeChoiceListener(this)).show();
		return false;
	}


}
