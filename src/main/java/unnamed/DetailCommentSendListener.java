package unnamed;

import cn.ralrotra.client3104161.component.MySendMessage;
import cn.ralrotra.client3104161.view.WeShopDetailPageView;

/**
 * The send button of a product page's comment input: posts the comment on a worker thread.
 */
public final class DetailCommentSendListener implements MySendMessage.SendListener {
	final WeShopDetailPageView detailView;

	public DetailCommentSendListener(WeShopDetailPageView detailView) {
		this.detailView = detailView;
	}

	public void onSend() {
		// Each press starts its own thread, so repeated presses post once per press.
		new Thread(new PostCommentRunnable(this)).start();
	}
}
