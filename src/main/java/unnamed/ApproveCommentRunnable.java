/*
 * Approves the clicked comment through ApiClient and reports back through the list view's handler.
 * On success it posts FadeOutCommentRunnable, which fades the row out and then removes the
 * comment. An unsuccessful status is shown as its message, and an exception as its exception
 * message, both through the view's error display.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopCommentListView;

final class ApproveCommentRunnable implements Runnable {
	final ApproveCommentClickListener parent;
	
	ApproveCommentRunnable(ApproveCommentClickListener parent) {
		this.parent = parent;
	}
	
	public final void run() {
		try {
			StatusResult result = ApiClient.approveComment(parent.adapter.activity, parent.comment.commentId);
			if(!result.success) {
				WeShopCommentListView.getHandler(parent.adapter.listView).post(new ShowApprovalResultRunnable(this,  result));
				return;
			}
			WeShopCommentListView.getHandler(parent.adapter.listView).post(new FadeOutCommentRunnable(this));
		} catch(final Exception exception) {
			exception.printStackTrace();
			WeShopCommentListView.getHandler(parent.adapter.listView).post(new Runnable() {
				public void run() {
					WeShopCommentListView.showError(parent.adapter.listView, parent.adapter.activity, exception.getMessage());
				}
			});
		}
	}
}
