package unnamed;

import android.view.View;

/**
 * The web-app mode's stop button: stops the page loading.
 */
final class StopClickListener implements View.OnClickListener {
	final HtmlModeInitializer initializer;

	StopClickListener(HtmlModeInitializer initializer) {
		this.initializer = initializer;
	}

	@Override
	public final void onClick(View v) {
		// Stops only the load in progress; a page already shown stays.
		initializer.owner.activity.webView.stopLoading();
	}
}
