/*
 * Turns the comment input into a reply to one comment. It focuses the input, fills it with an
 * "@nickname:" prefix, puts the cursor after that prefix and opens the soft keyboard. It then
 * stores the reply user id and comment id in the detail view.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

final class DetailReplyClickListener implements View.OnClickListener {
  private Comment comment;
  private DetailCommentListAdapter adapter;
  private int position;

  DetailReplyClickListener(DetailCommentListAdapter adapter, Comment comment, int position) {
    this.adapter = adapter;
    this.comment = comment;
    this.position = position;
  }

  public final void onClick(View v) {
    WeShopDetailPageView.getCommentInput(adapter.detailView).setBackgroundResource(2130837580);
    WeShopDetailPageView.getCommentInput(adapter.detailView).requestFocus();
    WeShopDetailPageView.setReplyPrefix(adapter.detailView, "@" + this.comment.nickname + ":");
    WeShopDetailPageView.getCommentInput(adapter.detailView).setText(WeShopDetailPageView.getReplyPrefix(adapter.detailView));
    // The cursor index equals the prefix length: 2 for the '@' and ':' plus the nickname. For the
    // nickname "abc" it lands at 5, the end of "@abc:".
    WeShopDetailPageView.getCommentInput(adapter.detailView).setSelection(2 + this.comment.nickname.length());
    ((InputMethodManager)WeShopDetailPageView.getCommentInput(adapter.detailView).getContext().getSystemService("input_method")).showSoftInput(WeShopDetailPageView.getCommentInput(adapter.detailView), 0);
    // Both ids are read from items at the captured position, not from the captured comment, so
    // they belong to whichever comment sits at that position when the click happens.
    WeShopDetailPageView.setReplyUserId(adapter.detailView, ((Comment)adapter.items.get(this.position)).replyToUserId);
    WeShopDetailPageView.setReplyCommentId(adapter.detailView, ((Comment)adapter.items.get(this.position)).commentId);
  }
}
