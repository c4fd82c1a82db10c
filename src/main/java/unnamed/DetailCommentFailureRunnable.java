/*
 * Runs when posting a detail-page comment does not succeed. It passes the item's status message,
 * with the view's activity, to the detail view's message display.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

final class DetailCommentFailureRunnable implements Runnable {
	private PostCommentRunnable holder;
	
	private DetailViewItem item;
	
	DetailCommentFailureRunnable(PostCommentRunnable holder, DetailViewItem item) {
		this.holder = holder;
		this.item = item;
	}

	@Override
	public final void run() {
		WeShopDetailPageView.showMessage(holder.listener.detailView, WeShopDetailPageView.getActivity(holder.listener.detailView), item.status.message);
	}
}
