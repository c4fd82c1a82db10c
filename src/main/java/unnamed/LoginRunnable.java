/*
 * Logs in with the phone number and code typed into the login view. It builds the login URL, sends
 * it with HttpClient and parses the reply as a LoginResponse. On success, the returned user string
 * is stored in MyApplication, AppConfig and the private "login" preferences before
 * LoginSuccessRunnable is posted. On a rejected login, LoginFailRunnable is posted. Any exception
 * posts a network-error toast instead.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import java.net.URLEncoder;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.MyApplication;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopLoginView;

final class LoginRunnable implements Runnable {

	final PhoneLoginClickListener listener;

	LoginRunnable(PhoneLoginClickListener listener) {
		this.listener = listener;
	}

	public final void run() {

		try {
			BaseActivity context = WeShopLoginView
					.getActivity(this.listener.loginView);

			String phone = WeShopLoginView.getPhoneInput(this.listener.loginView)
					.getText().toString();

			String code = WeShopLoginView.getCodeInput(this.listener.loginView)
					.getText().toString();

			StringBuilder strbuilder = new StringBuilder();
			strbuilder.append(AppConfig.getBaseUrl(context, ""));
			strbuilder.append("/weshop/login/WsUserLoginByPhone.");
			strbuilder.append(AppConfig.pageExtension);
			strbuilder.append("?phone=");
			// Both inputs are URL-encoded as UTF-8, so characters such as '&' or '+' cannot break
			// the query string. For example, "1+2" is sent as "1%2B2".
			strbuilder.append(URLEncoder.encode(phone, "UTF-8"));
			strbuilder.append("&code=");
			strbuilder.append(URLEncoder.encode(code, "UTF-8"));
			strbuilder.append(AppConfig.getCommonParams(context));
			
			String url = strbuilder.toString();

			LoginResponse loginResponse = new LoginResponse(HttpClient.request(context, url, 0, true, false));

			if (loginResponse.status.success) {
				MyApplication.loginUser = loginResponse.user;
				// The shop's requests send AppConfig.loginString: the phone login's session becomes it.
				AppConfig.loginString = MyApplication.loginUser;
				// commit writes synchronously. This runs on the thread started by
				// PhoneLoginClickListener, so the UI does not wait for it. The session is kept
				// under the key "loginstr".
				context.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", MyApplication.loginUser).commit();

				WeShopLoginView.getUiHandler(this.listener.loginView).post(
						new LoginSuccessRunnable(this, loginResponse));
			}

			else {
				WeShopLoginView.getUiHandler(this.listener.loginView).post(
						new LoginFailRunnable(this, loginResponse));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			WeShopLoginView.getUiHandler(this.listener.loginView).post(() -> Toast.makeText(
					WeShopLoginView.getActivity(this.listener.loginView), R.string.account_network_error, Toast.LENGTH_SHORT).show());
		}
	}
}
