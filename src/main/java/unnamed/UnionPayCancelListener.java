package unnamed;

import android.content.DialogInterface;

/** "Install the pay plug-in?" no: closes the question. */
final class UnionPayCancelListener implements DialogInterface.OnClickListener {
	private OrderPayTask task;

	UnionPayCancelListener(OrderPayTask task) {
		this.task = task;
	}

	/**
	 * A new DismissListener on the task's activity does the closing for each click.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		new DismissListener(task.activity).onClick(dialog, which);
	}
}
