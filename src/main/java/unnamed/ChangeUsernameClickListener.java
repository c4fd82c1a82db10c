/*
 * Sends the nickname and password fields as a URL-encoded GET to the passport nickname edit page,
 * on a new thread started for each click, and posts the outcome back through the activity's
 * handler. The nickname is trimmed and the password sent as typed. The server's status is always
 * shown, and the activity finishes only when that status reports success. Any exception, from
 * encoding or from the request, shows a network error instead.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import java.net.URLEncoder;

import cn.ralrotra.client3104161.ChangeUsernameActivity;
import cn.ralrotra.client3104161.R;

/**
 * Sends the new nickname with the account's password on a worker thread; the server checks the
 * password. Its answer is shown, and the screen closes once the nickname is changed.
 */
final class ChangeUsernameClickListener implements View.OnClickListener, Runnable {
	final ChangeUsernameLayout layout;
	private EditText nicknameField;
	private EditText passwordField;

	ChangeUsernameClickListener(ChangeUsernameLayout layout, ChangeUsernameActivity activity, EditText nicknameField, EditText passwordField) {
		this.layout = layout;
		this.nicknameField = nicknameField;
		this.passwordField = passwordField;
	}

	public final void onClick(View view) {
		new Thread(this).start();
	}

	/**
	 * Runs off the UI thread, so every change to the screen is posted to the handler rather than
	 * made here.
	 */
	public final void run() {
		final ChangeUsernameActivity activity = layout.activity;
		try {
			String url = AppConfig.getBaseUrl(activity, "") + "/passport/UserNickEdit." + AppConfig.pageExtension
					+ "?NickName=" + URLEncoder.encode(nicknameField.getText().toString().trim(), "UTF-8")
					+ "&PassWord=" + URLEncoder.encode(passwordField.getText().toString(), "UTF-8")
					+ AppConfig.getCommonParams(activity);
			final HttpResponseResult result = new HttpResponseResult(HttpClient.request(activity, url, 0, false, true));
			ChangeUsernameActivity.getHandler(activity).post(new Runnable() {
				public void run() {
					ActionLauncher.showMessage(activity, "", result.status);
					if (result.status.success) {
						activity.finish();
					}
				}
			});
		} catch (Exception e) {
			ChangeUsernameActivity.getHandler(activity).post(new Runnable() {
				public void run() {
					ActionLauncher.showMessage(activity, activity.getString(R.string.account_network_error), null);
				}
			});
		}
	}
}
