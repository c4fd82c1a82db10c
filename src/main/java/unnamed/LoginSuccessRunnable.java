/*
 * Shows the login status message as a short toast, then finishes the login view's activity.
 * LoginRunnable posts it only after the session has been saved.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3104161.view.WeShopLoginView;

final class LoginSuccessRunnable implements Runnable {
	private LoginResponse response;
	private LoginRunnable loginTask;

	LoginSuccessRunnable(LoginRunnable loginTask, LoginResponse response) {
		this.loginTask = loginTask;
		this.response = response;
	}

	public final void run() {
		Toast.makeText(WeShopLoginView.getActivity(this.loginTask.listener.loginView),
				this.response.status.message, Toast.LENGTH_SHORT).show();

		WeShopLoginView.getActivity(this.loginTask.listener.loginView).finish();
	}
}
