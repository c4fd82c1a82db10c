/*
 * Deletes one comment on the server by its commentId. It then posts either DeleteFailedRunnable
 * with the returned status or FadeOutDeletedCommentRunnable to the detail view's handler. An
 * exception is printed and nothing is posted, so the row stays.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

final class DeleteItemRunnable implements Runnable {
  /**
   * Package-visible so the posted runnables can reach the comment, its position and the adapter
   * through this listener.
   */
  final DeleteClickListener deleteClick;

  DeleteItemRunnable(DeleteClickListener deleteClick) {
    this.deleteClick = deleteClick;
  }

  public final void run() {
    try {
      StatusResult result = ApiClient.deleteComment(WeShopDetailPageView.getActivity(deleteClick.adapter.detailView), deleteClick.comment.commentId);
      if (!result.success) {
        WeShopDetailPageView.getUiHandler(deleteClick.adapter.detailView).post(new DeleteFailedRunnable(this, result));
        return;
      }
      
      WeShopDetailPageView.getUiHandler(deleteClick.adapter.detailView).post(new FadeOutDeletedCommentRunnable(this));
      return;
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
