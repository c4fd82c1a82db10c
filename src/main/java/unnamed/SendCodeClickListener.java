/*
 * Checks the phone input before asking for a login code. Input that is empty or not exactly 11
 * characters shows a long toast and stops. Otherwise it starts SendCodeRunnable on a new thread
 * and a 60-second SendCodeCountdownTask on the thread pool executor.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3104161.view.WeShopLoginView;

public final class SendCodeClickListener implements View.OnClickListener {

	final WeShopLoginView loginView;

	public SendCodeClickListener(WeShopLoginView loginView) {
		this.loginView = loginView;
	}

	@Override
	public final void onClick(View v) {
		if (WeShopLoginView.getPhoneInput(loginView).getText().length() == 0) {
			Toast.makeText(WeShopLoginView.getActivity(loginView),
					2131165559,
					Toast.LENGTH_LONG).show();
			return;
		}

		if (WeShopLoginView.getPhoneInput(loginView).getText().length() != 11) {
			Toast.makeText(WeShopLoginView.getActivity(loginView),
					2131165560,
					Toast.LENGTH_LONG).show();
			return;
		}

		new Thread(new SendCodeRunnable(this)).start();

		// The thread pool executor lets the countdown run alongside other AsyncTasks instead of
		// waiting behind them on the serial default executor.
		new SendCodeCountdownTask(loginView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[] { 60 });
	}
}
