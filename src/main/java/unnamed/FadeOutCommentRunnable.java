package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3104161.view.WeShopCommentListView;

/**
 * Fades the approved comment's row out over 500 ms, after which the comment is removed.
 */
final class FadeOutCommentRunnable implements Runnable {
	final ApproveCommentRunnable parent;
	
	FadeOutCommentRunnable(ApproveCommentRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		final AlphaAnimation animation = new AlphaAnimation(1.0F, 0F);
		animation.setDuration(500L);
		animation.setAnimationListener(new RemoveCommentAnimationListener(this));
		// getChildAt takes an index among visible children, so the adapter position is offset by
		// the first visible position. A row scrolled out of sight has no view to fade, so its
		// comment is removed at once.
		View row = WeShopCommentListView.getListView(parent.parent.adapter.listView).getChildAt(parent.parent.position - WeShopCommentListView.getListView(parent.parent.adapter.listView).getFirstVisiblePosition());
		if (row == null) {
			new RemoveCommentAnimationListener(this).onAnimationEnd(animation);
			return;
		}
		row.startAnimation(animation);
	}
}
