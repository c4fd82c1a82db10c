/*
 * Handles the back button: steps back through the content view's history, or closes the activity
 * when there is nothing to go back to.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.ContentShowView;

public final class BackClickListener implements View.OnClickListener {
	private ContentShowView view;

	public BackClickListener(final ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// A size of one means only the current page is recorded.
		if (this.view.historyback.size() > 1)
			this.view.back();
		else
			this.view.context.finish();
	}
}
