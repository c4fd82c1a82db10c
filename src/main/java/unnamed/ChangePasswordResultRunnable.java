package unnamed;

import android.widget.Toast;

/**
 * On the UI thread: shows the server's answer to a password change.
 */
final class ChangePasswordResultRunnable implements Runnable {
	private ChangePasswordRequest request;
	private String message;

	ChangePasswordResultRunnable(ChangePasswordRequest request, String message) {
		this.request = request;
		this.message = message;
	}

	/**
	 * Shows the server's message as a short toast on the password screen's activity.
	 */
	public final void run() {
		Toast.makeText(request.parent.layout.activity, message, Toast.LENGTH_SHORT).show();
	}
}
