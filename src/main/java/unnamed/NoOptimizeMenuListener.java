/*
 * Flips NoOptimize between 0 and 1 in the htmlshow preferences, updates the menu title, and
 * reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.ContentShowView;

public final class NoOptimizeMenuListener implements
		MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public NoOptimizeMenuListener(final ContentShowView view) {
		this.view=view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences preferences = this.view.context
				.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Adding one modulo two toggles the value: an unset 0 becomes 1, and 1 becomes 0.
		int i = (1 + preferences.getInt("NoOptimize", 0)) % 2;
		editor.putInt("NoOptimize", i);
		editor.commit();
		item.setTitle(i == 0 ? this.view.context
				.getString(R.string.menus_disable_optimize) : this.view.context
				.getString(R.string.menus_enable_optimize));
		// Page 1 makes LoadContentRunnable start a fresh buffer for the whole reload.
		this.view.CurrentPage = 1;
		new Thread(this.view.loadContent).start();
		return false;
	}
}
