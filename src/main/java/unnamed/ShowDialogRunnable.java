/*
 * Builds and shows a dialog from the given builder only when run, so showing it can be posted to a
 * handler's thread.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3104161.view.ContentShowView;

public final class ShowDialogRunnable implements Runnable {
	private AlertDialog.Builder builder;

	public ShowDialogRunnable(final ContentShowView view, AlertDialog.Builder builder) {
		this.builder = builder;
	}

	@Override
	public final void run() {
		this.builder.create().show();
	}
}
