package unnamed;

import android.content.DialogInterface;

/** "Install the pay plug-in?" yes: downloads the UMS app and installs it. */
final class UnionPayInstallListener implements DialogInterface.OnClickListener {
	private OrderPayTask task;

	UnionPayInstallListener(OrderPayTask task) {
		this.task = task;
	}

	/**
	 * A new DownloadClickListener on the task's activity does the download for each click.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		new DownloadClickListener(task.activity).onClick(dialog, which);
	}
}
