package unnamed;

import cn.ralrotra.client3104161.R;

/**
 * On the UI thread: the password change request failed; says that the network failed.
 */
final class ChangePasswordErrorRunnable implements Runnable {
	private ChangePasswordRequest request;
	private Exception error;

	ChangePasswordErrorRunnable(ChangePasswordRequest request, Exception error) {
		this.request = request;
		this.error = error;
	}

	/**
	 * Runs on the UI thread. Whatever the exception was, the user sees only the network error; the
	 * exception itself goes to the log.
	 */
	public final void run() {
		ApiClient.log("ChangePasswordRequest", String.valueOf(error));
		ActionLauncher.showMessage(request.parent.layout.activity,
				request.parent.layout.activity.getString(R.string.account_network_error), null);
	}
}
