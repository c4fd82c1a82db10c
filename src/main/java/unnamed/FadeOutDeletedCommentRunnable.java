/*
 * Fades the deleted comment's row from fully opaque to transparent over 500 ms. FadeOutListener
 * removes the comment once the fade ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

final class FadeOutDeletedCommentRunnable implements Runnable {
  final DeleteItemRunnable deleteTask;

  FadeOutDeletedCommentRunnable(DeleteItemRunnable deleteTask) {
    this.deleteTask = deleteTask;
  }

  public final void run() {
    AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
    animation.setDuration(500L);
    animation.setAnimationListener(new FadeOutListener(this));
    // ListView children cover only the rows on screen, so the child index is the position minus
    // getFirstVisiblePosition. For example, position 7 with row 5 first visible gives child 2.
    View row = WeShopDetailPageView.getCommentListView(deleteTask.deleteClick.adapter.detailView).getChildAt(deleteTask.deleteClick.position - WeShopDetailPageView.getCommentListView(deleteTask.deleteClick.adapter.detailView).getFirstVisiblePosition());
    // A row scrolled out of sight has no view to fade, so its comment is removed at once.
    if (row == null) {
      new FadeOutListener(this).onAnimationEnd(animation);
      return;
    }
    row.startAnimation(animation);
  }
}
