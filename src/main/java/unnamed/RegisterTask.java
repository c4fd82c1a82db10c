/*
 * Registers the device as a new user in the background and applies the result on the UI thread.
 * doInBackground builds the auto-registration URL, parses the response into a RegResult and keeps
 * the success flag and message in fields. On success, onPostExecute stores the login string
 * globally and in the login preferences, marks registration and notifies main. On failure it posts
 * RegisterErrorRunnable.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.ralrotra.client3104161.main;

public final class RegisterTask extends AsyncTask {
	Context context;
	RegResult result;
	String message;
	/**
	 * Stays false when the request or parsing throws, so onPostExecute takes the failure branch,
	 * with the exception message held in message.
	 */
	private boolean success = false;

	public RegisterTask(Context context) {
		this.context = context;
	}

	protected final Object doInBackground(Object[] params) {
		try {
			String url = AppConfig.getBaseUrl(this.context, "")
					+ "/passport/UserRegAuto" + "." + AppConfig.pageExtension
					+ "?DevName=" + this.context.getString(2131165724)
					+ AppConfig.getDeviceParams(this.context);
			this.result = new RegResult(HttpClient.request(this.context, url, 0, false, true));
			this.success = result.status.success;
			this.message = result.status.message;

		} catch (Exception e) {
			e.printStackTrace();
			this.message = e.getMessage();
		}

		return Boolean.valueOf(this.success);
	}

	@Override
	protected final void onPostExecute(Object outcome) {
		// Reads the fields set by doInBackground rather than its outcome argument.
		if (this.success) {
			AppConfig.loginString = this.result.loginStr;
			String password = this.result.password;

			// The credentials dialog is shown only when this string resource is empty; otherwise
			// registration completes without showing it.
			if (this.context.getString(2131165719).equals("")) {
				new AlertDialog.Builder(context)
						.setIcon(2130837672)
						.setTitle(this.message)
						.setMessage(this.context.getString(2131165268) + "：\n\n"
								+ this.context.getString(2131165256) + "："
								+ this.result.username + "\n" + this.context.getString(2131165249)
								+ "：" + password + "\n\n"
								+ this.context.getString(2131165404)).show();
			}

			SharedPreferences.Editor editor = this.context.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
			editor.putString("loginstr", result.loginStr);
			editor.putString("username", result.username);
			editor.putString("password", password);
			editor.commit();

			main.registered = true;
			ApiClient.log("ZhuiDebug", "reg success");
			main.onRegistered(this.context);

		} else {
			main.getHandler().post(new RegisterErrorRunnable(this));
		}
		// Releases the latch after a failure too, so the configuration still loads.
		main.getLatch().countDown();
		ApiClient.log("ZhuiDebug", "latch.countDown()");

		super.onPostExecute(outcome);
	}
}
