/*
 * Opens the content view's webUrl in whatever activity handles ACTION_VIEW for it. With no webUrl,
 * the tap does nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.ralrotra.client3104161.view.ContentShowView;

public final class OpenInBrowserMenuListener implements
		MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public OpenInBrowserMenuListener(final ContentShowView view) {
		this.view=view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		if (this.view.webUrl != null) {
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse(this.view.webUrl));
			this.view.context.startActivity(intent);
		}
		// Returning false leaves the platform's usual menu handling in place.
		return false;
	}
}
