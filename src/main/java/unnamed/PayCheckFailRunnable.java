package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3104161.R;

/** Runs on the UI thread when the server says the order is not paid yet. */
final class PayCheckFailRunnable implements Runnable {
	private PayCheckTask task;

	PayCheckFailRunnable(PayCheckTask task) {
		this.task = task;
	}

	public final void run() {
		// A long toast only informs the user and changes nothing about the order.
		Toast.makeText(task.parent.activity, R.string.pay_check_unpaid, Toast.LENGTH_LONG).show();
	}
}
