/*
 * Posted when approving a comment returns an unsuccessful status. It shows that status message,
 * with the activity, through the comment list view's error display.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopCommentListView;

final class ShowApprovalResultRunnable implements Runnable {
	private ApproveCommentRunnable parent;
	
	private StatusResult result;
	
	ShowApprovalResultRunnable(ApproveCommentRunnable parent, StatusResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showError(parent.parent.adapter.listView, parent.parent.adapter.activity, result.message);
	}
}
