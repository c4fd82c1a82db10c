package unnamed;

import android.app.AlertDialog;

/** Tells why the device's registration was refused or failed. */
final class RegisterErrorRunnable implements Runnable {
	private RegisterTask task;

	RegisterErrorRunnable(RegisterTask task) {
		this.task = task;
	}

	public final void run() {
		// Shows the task's message in a dialog whose only button just closes it.
		new AlertDialog.Builder(task.context).setIcon(2130837672)
				.setTitle(2131165224)
				.setMessage(task.message)
				.setPositiveButton(2131165221, null)
				.show();
	}
}
