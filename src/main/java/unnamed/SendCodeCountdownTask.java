/*
 * Disables the send-code button, then counts down on a background thread. Each second is published
 * so the button shows the time left. When the count ends, the button is enabled again with its
 * normal label.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3104161.view.WeShopLoginView;

public final class SendCodeCountdownTask extends
		AsyncTask {

	private WeShopLoginView loginView;

	SendCodeCountdownTask(WeShopLoginView loginView) {
		this.loginView = loginView;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return countdown((Integer[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		WeShopLoginView.getSendCodeButton(this.loginView).setEnabled(Boolean.TRUE);
		WeShopLoginView.getSendCodeButton(this.loginView).setText(2131165630);
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
		Integer[] seconds = (Integer[]) values;

		// The '#' in the string resource is replaced by the seconds left.
		WeShopLoginView.getSendCodeButton(
				this.loginView).setText(
				WeShopLoginView.getActivity(this.loginView)
						.getString(2131165609).replace(
								"#", seconds[0].toString()));
	}

	@Override
	protected final void onPreExecute() {
		WeShopLoginView.getSendCodeButton(this.loginView).setEnabled(Boolean.FALSE);
	}

	private Void countdown(Integer... seconds) {

		int second = seconds[0];

		// Publishes every value from the start down to 0 inclusive, so 60 gives 61 updates and
		// about 61 seconds before onPostExecute runs.
		while (second >= 0) {
			publishProgress(new Integer[] { Integer.valueOf(second) });
			try {
				// An interrupt only cuts that second short. The countdown still goes on.
				Thread.sleep(1000L);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
			--second;
		}

		return null;
	}

}
