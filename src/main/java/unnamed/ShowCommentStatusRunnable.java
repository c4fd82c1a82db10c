/*
 * Shows the failed status message of the page the list view last stored. The page is read when
 * this runs, not when it was posted.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopCommentListView;

final class ShowCommentStatusRunnable implements Runnable {
	private LoadCommentsRunnable parent;
	
	ShowCommentStatusRunnable(LoadCommentsRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showError(parent.view, WeShopCommentListView.getActivity(parent.view), WeShopCommentListView.getPage(parent.view).status.message);
	}
}
