/*
 * Runs after a successful approval response. It dismisses the progress dialog, increments the
 * comment's reply count and rewrites the row's reply text as the reply string, a space and the new
 * count. A count of 4 is shown as 5. It then toasts the server's message.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopCommentListView;

final class ApprovalSuccessRunnable implements Runnable {
	private ApprovalRequestRunnable parent;
	
	private StatusResult result;
	
	ApprovalSuccessRunnable(ApprovalRequestRunnable parent, StatusResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(parent.parent.adapter.listView).dismiss();
		parent.parent.comment.replyCount++;
		parent.parent.holder.replyText.setText(parent.parent.adapter.activity.getResources().getString(R.string.reply) + " " + parent.parent.comment.replyCount);
		Toast.makeText(parent.parent.adapter.listView.getContext(), result.message, Toast.LENGTH_SHORT).show();
	}
}
