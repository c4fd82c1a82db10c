package unnamed;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

/**
 * Posts the comment written on a product page, as a reply while the input still holds the reply
 * prefix, and shows the result on the UI thread.
 */
final class PostCommentRunnable implements Runnable {
	final DetailCommentSendListener listener;

	PostCommentRunnable(DetailCommentSendListener listener) {
		this.listener = listener;
	}

	public final void run() {
		WeShopDetailPageView page = listener.detailView;
		try {
			String content = WeShopDetailPageView.getCommentInput(page).getText().toString();
			String prefix = WeShopDetailPageView.getReplyPrefix(page);
			// With no prefix set, or the prefix erased from the input, both reply ids go back to 0
			// and a plain comment is posted.
			if (prefix == null || content.indexOf(prefix) == -1) {
				WeShopDetailPageView.setReplyUserId(page, 0L);
				WeShopDetailPageView.setReplyCommentId(page, 0L);
			}
			DetailData data = WeShopDetailPageView.getData(page);
			DetailViewItem item = ApiClient.postComment(WeShopDetailPageView.getActivity(page), data.itemId, content,
					WeShopDetailPageView.getReplyCommentId(page), WeShopDetailPageView.getReplyUserId(page), data.channelId, "", "");
			// Success adds the comment to the panel; failure shows the item's status. Both run on
			// the UI thread.
			if (item.status.success) {
				WeShopDetailPageView.getUiHandler(page).post(new AddCommentToPanelRunnable(this, item));
			} else {
				WeShopDetailPageView.getUiHandler(page).post(new DetailCommentFailureRunnable(this, item));
			}
		} catch (Exception e) {
			// Errors are only printed; nothing reaches the UI thread, so the user sees no result.
			e.printStackTrace();
		}
	}
}
