/*
 * Toggles ShowImg in the htmlshow preferences, relabels the menu item from the new value, and
 * reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.ContentShowView;

public final class ShowImageMenuListener implements
		MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public ShowImageMenuListener(final ContentShowView view) {
		this.view=view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences preferences = this.view.context
				.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// ShowImg defaults to 1, so the first tap stores (1 + 1) % 2 = 0 and the next stores 1.
		int showImage = (1 + preferences.getInt("ShowImg", 1)) % 2;
		editor.putInt("ShowImg", showImage);
		editor.commit();
		item.setTitle(showImage == 0 ? this.view.context
				.getString(R.string.menus_hide_img) : this.view.context
				.getString(R.string.menus_show_img));
		this.view.CurrentPage = 1;
		new Thread(this.view.loadContent).start();
		return false;
	}
}
