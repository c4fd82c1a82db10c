package unnamed;

import android.view.View;

/**
 * Approves the row's comment on a worker thread; the row then fades out of the list.
 */
final class ApproveCommentClickListener implements View.OnClickListener {
	final CommentListAdapter adapter;

	final Comment comment;

	/**
	 * The row's place in the list when it was bound, kept so that row can leave the list.
	 */
	final int position;

	ApproveCommentClickListener(CommentListAdapter adapter, Comment comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	/**
	 * The approval goes off the UI thread, one thread per tap.
	 */
	public final void onClick(View view) {
		new Thread(new ApproveCommentRunnable(this)).start();
	}
}
