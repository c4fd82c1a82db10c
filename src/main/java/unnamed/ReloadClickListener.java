/*
 * Reloads the activity's web view when the button is tapped, reaching it through the initializer's
 * owner and its activity.
 */
package unnamed;

import android.view.View;

/**
 * The web-app mode's reload button.
 */
final class ReloadClickListener implements View.OnClickListener {
	private final HtmlModeInitializer initializer;

	ReloadClickListener(HtmlModeInitializer initializer) {
		this.initializer = initializer;
	}

	@Override
	public final void onClick(View v) {
		initializer.owner.activity.webView.reload();
	}
}
