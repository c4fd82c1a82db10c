/*
 * Retries the activity's load from the load error dialog. It sets the loading flag before starting
 * the load runnable on a new thread, so other triggers see a load in progress.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3104161.main;

final class RetryLoadClickListener implements DialogInterface.OnClickListener {
	private LoadErrorDialogRunnable owner;

	RetryLoadClickListener(LoadErrorDialogRunnable loadErrorDialog) {
		this.owner = loadErrorDialog;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		ApiClient.log("ZhuiDebug", "loadContent Start 4");
		main.setLoading(this.owner.activity, true);

		new Thread(main.getLoadRunnable(this.owner.activity)).start();
	}
}
