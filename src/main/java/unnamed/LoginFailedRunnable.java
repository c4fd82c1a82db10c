package unnamed;

import cn.ralrotra.client3104161.R;

/**
 * On the UI thread: the server refused the login; shows its message.
 */
final class LoginFailedRunnable implements Runnable {
	private LoginRequest request;
	private LoginResponseResult result;

	LoginFailedRunnable(LoginRequest request, LoginResponseResult result) {
		this.request = request;
		this.result = result;
	}

	public final void run() {
		// The status is passed along, so the server's own message can show with the fixed text.
		ActionLauncher.showMessage(request.listener.layout.activity,
				request.listener.layout.activity.getString(R.string.account_login_failed), result.status);
	}
}
