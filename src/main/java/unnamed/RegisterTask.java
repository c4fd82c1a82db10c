package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.ralrotra.client3104161.main;

public final class RegisterTask extends AsyncTask {
	Context context;
	RegResult result;
	private String message;
	private boolean success = false;

	public RegisterTask(Context context) {
		this.context = context;
	}

	/**
	 * Any failure leaves success false and the result possibly null.
	 */
	protected final Object doInBackground(Object[] paramArrayOfObject) {
		try {
			String str = AppConfig.getServerUrl(this.context, "")
					+ "/passport/UserRegAuto" + "." + AppConfig.extension
					+ "?DevName=" + this.context.getString(2131165724)
					+ AppConfig.getDeviceParams(this.context);
			// The device name comes from a string resource and the device parameters are appended
			// to the query.
			this.result = new RegResult(HttpClient.request(this.context, str, 0, false, true));
			this.success = result.status.success;
			this.message = result.status.message;

		} catch (Exception localException) {
			localException.printStackTrace();
		}

		return Boolean.valueOf(this.success);
	}

	@Override
	protected final void onPostExecute(Object paramObject) {
		if (this.success) {
			AppConfig.loginStr = this.result.loginStr;
			String str = this.result.password;

			// The credentials dialog only shows when that string resource is empty.
			if (this.context.getString(2131165719).equals("")) {
				new AlertDialog.Builder(context)
						.setIcon(2130837672)
						.setTitle(this.message)
						.setMessage(this.context.getString(2131165268) + "：\n\n"
								+ this.context.getString(2131165256) + "："
								+ this.result.username + this.context.getString(2131165249)
								+ "：" + str + "\n\n"
								+ this.context.getString(2131165404)).show();
			}

			// Credentials are stored in the "login" preferences; commit writes them synchronously.
			SharedPreferences.Editor editor = this.context.getSharedPreferences("login",0).edit();
			editor.putString("loginstr", result.loginStr);
			editor.putString("username", result.username);
			editor.putString("password", str);
			editor.commit();

			main.registered = true;
			ApiClient.log("reg success");
			main.onRegistered(this.context);
			// Releases the latch only on success; waiters stay blocked after a failure.
			main.getLatch().countDown();
			ApiClient.debug("ZhuiDebug", "latch.countDown()");

		} else if (this.result != null){
			main.getHandler().post(new RegisterErrorRunnable(this));
		}

		super.onPostExecute(paramObject);
	}
}
