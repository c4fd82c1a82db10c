/*
 * Background body of the footer click. It sends the comment id to the approval endpoint, parses
 * the response's StatusInfo object into a StatusResult, and posts the success, failure or error
 * runnable to the list view's handler, so the progress dialog is dismissed on each path.
 */
package unnamed;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.view.WeShopCommentListView;

final class ApprovalRequestRunnable implements Runnable {
	final ApprovalClickListener parent;
	
	ApprovalRequestRunnable(ApprovalClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		try {
			BaseActivity activity = parent.adapter.activity;
			long commentId = parent.comment.commentId;
			String url = AppConfig.getBaseUrl(activity, "");
			// The query string holds the comment id, then the app's common parameters, and is
			// appended to the base URL from AppConfig.
			url += "/weshop/item/WsCommentApproval." + AppConfig.pageExtension + "?commentId=" + commentId + AppConfig.getCommonParams(activity);
			NetworkObject networkObject = HttpClient.request(activity, url, 0, true, false);
			StatusResult result = new StatusResult(networkObject.getObject("StatusInfo"));
			if(result.success) {
				WeShopCommentListView.getHandler(parent.adapter.listView).post(new ApprovalSuccessRunnable(this, result));
			} else {
				WeShopCommentListView.getHandler(parent.adapter.listView).post(new ApprovalFailureRunnable(this, result));
			}
		} catch(Exception exception) {
			exception.printStackTrace();
			WeShopCommentListView.getHandler(parent.adapter.listView).post(new ApprovalErrorRunnable(this));
		}
	}
}
