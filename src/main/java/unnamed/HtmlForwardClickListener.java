/*
 * Steps the web-app activity's web view one page forward in its history on each click.
 */
package unnamed;

import android.view.View;

/**
 * The web-app mode's forward button.
 */
final class HtmlForwardClickListener implements View.OnClickListener {
	private final HtmlModeInitializer initializer;

	HtmlForwardClickListener(HtmlModeInitializer initializer) {
		this.initializer = initializer;
	}

	@Override
	public final void onClick(View v) {
		initializer.owner.activity.webView.goForward();
	}
}
