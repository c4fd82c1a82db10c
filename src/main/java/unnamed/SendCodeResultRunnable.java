/*
 * Shows the status message of a failed code request through the login view's showMessage.
 * SendCodeRunnable posts it only when the request did not succeed.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopLoginView;

final class SendCodeResultRunnable implements Runnable {

	private StatusResult result;
	private SendCodeRunnable sendTask;

	SendCodeResultRunnable(SendCodeRunnable sendTask, StatusResult result) {
		this.sendTask = sendTask;
		this.result = result;
	}

	public final void run() {
		WeShopLoginView.showMessage(sendTask.listener.loginView,
				WeShopLoginView
						.getActivity(sendTask.listener.loginView), result.message);
	}
}
