/*
 * Closes the owning activity's options menu on tap and returns false, so the platform's normal
 * menu handling still runs.
 */
package unnamed;

import android.view.MenuItem;

import cn.ralrotra.client3104161.view.ContentShowView;

public final class CloseMenuListener implements
		MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public CloseMenuListener(final ContentShowView view) {
		this.view=view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		this.view.context.closeOptionsMenu();
		return false;
	}
}
