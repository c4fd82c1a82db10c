/*
 * Finishes a comment deletion when its fade-out ends. It removes the comment from the shared items
 * list and notifies the detail view's comment adapter. When no comments remain, it hides the
 * comment content and shows the empty view with its text.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

final class FadeOutListener implements Animation.AnimationListener {
  private FadeOutDeletedCommentRunnable fadeOutTask;

  FadeOutListener(FadeOutDeletedCommentRunnable fadeOutTask) {
    this.fadeOutTask = fadeOutTask;
  }

  public final void onAnimationEnd(Animation animation) {
    // Removal is by object, not by position, so the correct comment goes even if earlier rows have
    // shifted since the click.
    this.fadeOutTask.deleteTask.deleteClick.adapter.items.remove(this.fadeOutTask.deleteTask.deleteClick.comment);
    WeShopDetailPageView.getCommentAdapter(this.fadeOutTask.deleteTask.deleteClick.adapter.detailView).notifyDataSetChanged();
    if (this.fadeOutTask.deleteTask.deleteClick.adapter.items.size() <= 0) {
      // The raw values 8 and 0 are View.GONE and View.VISIBLE.
      WeShopDetailPageView.getCommentContent(this.fadeOutTask.deleteTask.deleteClick.adapter.detailView).setVisibility(8);
      WeShopDetailPageView.getEmptyView(this.fadeOutTask.deleteTask.deleteClick.adapter.detailView).setVisibility(0);
      WeShopDetailPageView.getEmptyText(this.fadeOutTask.deleteTask.deleteClick.adapter.detailView).setText(2131165561);
    }
  }

  public final void onAnimationRepeat(Animation animation) {
  }

  public final void onAnimationStart(Animation animation) {
  }
}
