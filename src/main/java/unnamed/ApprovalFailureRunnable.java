/*
 * Posted when the server answers the approval request without success. It dismisses the progress
 * dialog and shows the result's message as a short toast on the comment list view's context.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3104161.view.WeShopCommentListView;

final class ApprovalFailureRunnable implements Runnable {
	private ApprovalRequestRunnable parent;
	
	private StatusResult result;

	ApprovalFailureRunnable(ApprovalRequestRunnable parent, StatusResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(parent.parent.adapter.listView).dismiss();
		Toast.makeText(parent.parent.adapter.listView.getContext(), result.message, Toast.LENGTH_SHORT).show();
	}
}
