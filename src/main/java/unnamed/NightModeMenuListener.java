/*
 * Toggles NightMode in the htmlshow preferences, relabels the menu item, and reloads the content
 * from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.ContentShowView;

public final class NightModeMenuListener implements
		MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public NightModeMenuListener(final ContentShowView view) {
		this.view=view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences preferences = this.view.context
				.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		boolean nightmode = preferences.getBoolean("NightMode",
				false);
		editor.putBoolean("NightMode", !nightmode);
		// commit writes synchronously, so the new value is stored before the reload thread starts.
		// LoadContentRunnable reads NightMode again when it runs.
		editor.commit();
		item.setTitle(!nightmode ? this.view.context
				.getString(R.string.menus_night_mode) : this.view.context
				.getString(R.string.menus_day_mode));
		this.view.CurrentPage = 1;
		new Thread(this.view.loadContent).start();
		return false;
	}
}
