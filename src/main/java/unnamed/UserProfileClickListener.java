package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

/**
 * Opens the commenter's profile page. Nothing happens unless userId is positive.
 */
final class UserProfileClickListener implements View.OnClickListener {
  private Comment comment;
  private CommentListAdapter2 adapter;

  UserProfileClickListener(CommentListAdapter2 adapter, Comment comment) {
    this.adapter = adapter;
    this.comment = comment;
  }

  public final void onClick(View v) {
    if (this.comment.userId > 0L) {
      ActionItem action = new ActionItem();
      action.actionType = 200009;
      action.actionParam = ("&hpUid=" + this.comment.userId);
      ActionLauncher.launch(WeShopDetailPageView.getActivity(adapter.detailView), action, null);
    }
  }
}
