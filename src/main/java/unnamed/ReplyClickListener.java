/*
 * Prepares the list view's comment input for a reply to a row. It highlights and focuses the input
 * and fills it with an "@nickname:" prefix. It then opens the soft keyboard and records which user
 * and comment the reply targets.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopCommentListView;

final class ReplyClickListener implements View.OnClickListener {
	private CommentListAdapter adapter;

	private Comment comment;

	private int position;
	
	ReplyClickListener(CommentListAdapter adapter, Comment comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		WeShopCommentListView.getCommentInput(adapter.listView).setBackgroundResource(R.drawable.input_bg_focused);
		WeShopCommentListView.getCommentInput(adapter.listView).requestFocus();
		WeShopCommentListView.setReplyPrefix(adapter.listView, "@" + comment.nickname + ":");
		WeShopCommentListView.getCommentInput(adapter.listView).setText(WeShopCommentListView.getReplyPrefix(adapter.listView));
		// The caret goes right after the prefix. "@", the nickname and ":" together are nickname
		// length + 2, so "Amy" gives "@Amy:" and caret 5.
		WeShopCommentListView.getCommentInput(adapter.listView).setSelection(comment.nickname.length() + 2);
		((InputMethodManager)WeShopCommentListView.getCommentInput(adapter.listView).getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(WeShopCommentListView.getCommentInput(adapter.listView), 0);
		// The reply targets are read at click time from the adapter's list, at the position this
		// listener was bound with.
		WeShopCommentListView.setReplyToUserId(adapter.listView, ((Comment)adapter.items.get(position)).replyToUserId);
		WeShopCommentListView.setReplyToId(adapter.listView, ((Comment)adapter.items.get(position)).commentId);
	}
}
