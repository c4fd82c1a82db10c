package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.net.URLEncoder;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.RegActivity;

/**
 * Registers a new account on a worker thread. The server checks the fields and keeps the account;
 * its new session becomes the app's login, as a login's does. The server's answer is shown, and
 * the screen closes once the account is made.
 */
final class RegTask implements Runnable {
	final RegClickListener listener;
	private String phone;
	private String name;
	private String password;
	private String repassword;

	RegTask(RegClickListener listener, String phone, String name, String password, String repassword) {
		this.listener = listener;
		this.phone = phone;
		this.name = name;
		this.password = password;
		this.repassword = repassword;
	}

	public final void run() {
		final RegActivity activity = listener.owner.activity;
		try {
			// Every field is URL-encoded as UTF-8, so spaces, & or = in the input cannot break the
			// query.
			String url = AppConfig.getBaseUrl(activity, "") + "/passport/UserReg." + AppConfig.pageExtension
					+ "?Phone=" + URLEncoder.encode(phone, "UTF-8") + "&UserName=" + URLEncoder.encode(name, "UTF-8")
					+ "&PassWord=" + URLEncoder.encode(password, "UTF-8") + "&RePassWord=" + URLEncoder.encode(repassword, "UTF-8")
					+ AppConfig.getCommonParams(activity);
			final RegResult result = new RegResult(HttpClient.request(activity, url, 0, false, true));
			if (result.status.success) {
				// Only on success does the new session replace the app's login, both in memory and
				// in the "login" preferences.
				AppConfig.loginString = result.loginStr;
				SharedPreferences.Editor editor = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
				editor.putString("loginstr", result.loginStr);
				editor.putString("username", result.username);
				// The password is stored empty; only the session string and the user name are
				// kept.
				editor.putString("password", "");
				editor.commit();
			}
			// The answer is shown on the UI thread; the screen finishes with RESULT_OK only when
			// the account was made.
			RegActivity.getHandler(activity).post(new Runnable() {
				public void run() {
					ActionLauncher.showMessage(activity, "", result.status);
					if (result.status.success) {
						activity.setResult(Activity.RESULT_OK);
						activity.finish();
					}
				}
			});
		} catch (Exception e) {
			// Any exception, including encoding or parsing, is shown as a network error.
			RegActivity.getHandler(activity).post(new Runnable() {
				public void run() {
					ActionLauncher.showMessage(activity, activity.getString(R.string.account_network_error), null);
				}
			});
		}
	}
}
