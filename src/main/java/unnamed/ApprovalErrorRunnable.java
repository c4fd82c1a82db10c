/*
 * Posted when the approval request throws. It only dismisses the progress dialog opened on click
 * and shows the user no message.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopCommentListView;

final class ApprovalErrorRunnable implements Runnable {
	private ApprovalRequestRunnable parent;

	ApprovalErrorRunnable(ApprovalRequestRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(parent.parent.adapter.listView).dismiss();
	}
}
