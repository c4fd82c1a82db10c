/*
 * Click handler for a comment row's footer area. It shows the list view's progress dialog and,
 * when a network is available, runs ApprovalRequestRunnable on a new thread; the runnables that
 * thread posts dismiss that dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import cn.ralrotra.client3104161.view.WeShopCommentListView;

final class ApprovalClickListener implements View.OnClickListener {
	final CommentListAdapter adapter;
	
	final Comment comment;
	
	/**
	 * The row's view holder, kept so the success path can rewrite that row's reply text.
	 */
	final CommentItemHolder holder;
	
	ApprovalClickListener(CommentListAdapter adapter, Comment comment, CommentItemHolder holder) {
		this.adapter = adapter;
		this.comment = comment;
		this.holder = holder;
	}

	public final void onClick(View view) {
		WeShopCommentListView.getProgressDialog(adapter.listView).show();
		// With no network it closes the progress dialog again and returns early.
		if(!HashUtil.isNetworkAvailable((Context) adapter.activity)) {
			WeShopCommentListView.getProgressDialog(adapter.listView).dismiss();
			return;
		}
		new Thread(new ApprovalRequestRunnable(this)).start();
	}
}
