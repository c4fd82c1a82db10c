package unnamed;

import cn.ralrotra.client3104161.R;

/**
 * On the UI thread: the login request failed; says that the network failed.
 */
final class LoginErrorRunnable implements Runnable {
	private LoginRequest request;
	private Exception error;

	LoginErrorRunnable(LoginRequest request, Exception error) {
		this.request = request;
		this.error = error;
	}

	public final void run() {
		// The exception is only logged; the user sees a fixed network message, never its text.
		ApiClient.log("LoginRequest", String.valueOf(error));
		ActionLauncher.showMessage(request.listener.layout.activity,
				request.listener.layout.activity.getString(R.string.account_network_error), null);
	}
}
