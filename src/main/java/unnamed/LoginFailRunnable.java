/*
 * Shows the status message of a rejected phone login as a short toast. LoginRunnable posts it, and
 * it reaches the activity through the login task's click listener.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3104161.view.WeShopLoginView;

final class LoginFailRunnable implements Runnable {
	private LoginResponse response;
	private LoginRunnable loginTask;

	LoginFailRunnable(LoginRunnable loginTask, LoginResponse response) {
		this.loginTask = loginTask;
		this.response = response;
	}

	public final void run() {
		Toast.makeText(WeShopLoginView.getActivity(this.loginTask.listener.loginView),
				this.response.status.message, Toast.LENGTH_SHORT).show();
	}
}
