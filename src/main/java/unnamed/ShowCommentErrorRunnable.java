/*
 * Shows the message of an exception thrown while loading a comment page through the list view's
 * error display. getMessage may return null.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopCommentListView;

final class ShowCommentErrorRunnable implements Runnable {
	private LoadCommentsRunnable parent;
	
	private Exception error;
	
	ShowCommentErrorRunnable(LoadCommentsRunnable parent, Exception error) {
		this.parent = parent;
		this.error = error;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showError(parent.view, WeShopCommentListView.getActivity(parent.view), error.getMessage());
	}
}
