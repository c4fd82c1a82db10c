/*
 * Completes a comment's removal once its fade ends: the comment is removed from the list view's
 * items by equality and the adapter is notified. FadeOutCommentRunnable also calls onAnimationEnd
 * directly when the row is off screen, so this method must not rely on the animation having run.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client3104161.view.WeShopCommentListView;

final class RemoveCommentAnimationListener implements Animation.AnimationListener {
	private FadeOutCommentRunnable parent;
	
	RemoveCommentAnimationListener(FadeOutCommentRunnable parent) {
		this.parent = parent;
	}
	
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		WeShopCommentListView.getItems(parent.parent.parent.adapter.listView).remove(parent.parent.parent.comment);
		WeShopCommentListView.getAdapter(parent.parent.parent.adapter.listView).notifyDataSetChanged();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
