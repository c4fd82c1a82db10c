/*
 * Avatar click handler for a comment row. It launches the same 200009 hpUid action as the seller
 * and buyer listeners, filled with the commenter's user id. It does so only when that id is
 * positive and the list's action type is not 222; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopCommentListView;

final class OpenCommentUserClickListener implements View.OnClickListener {
	private CommentListAdapter adapter;
	
	private Comment comment;
	
	OpenCommentUserClickListener(CommentListAdapter adapter, Comment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	public final void onClick(View view) {
		if(comment.userId > 0 && WeShopCommentListView.getAction(adapter.listView).actionType != 222) {
			ActionItem action = new ActionItem();
			action.actionType = 200009;
			action.actionParam = "&hpUid=" + comment.userId;

			ActionLauncher.launch(adapter.activity, action, null);
		}
	}
}
