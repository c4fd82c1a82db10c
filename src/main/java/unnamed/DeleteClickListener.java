package unnamed;

import android.view.View;

/**
 * Deletes one's own comment from the product page's panel on a worker thread.
 */
final class DeleteClickListener implements View.OnClickListener {
	final DetailCommentListAdapter adapter;

	final Comment comment;

	final int position;

	DeleteClickListener(DetailCommentListAdapter adapter, Comment comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	public final void onClick(View view) {
		// The delete runs off the UI thread, and the row's position captured at bind time is later
		// used for the fade.
		new Thread(new DeleteItemRunnable(this)).start();
	}
}
