/*
 * Requests a login code for the phone number in the login view. It builds the send-code URL with
 * the URL-encoded phone and the common parameters, sends it, and reads the reply's StatusInfo
 * object as a StatusResult. Only failures reach the user: through SendCodeResultRunnable, or, on
 * an exception, a network-error message posted to the view's handler.
 */
package unnamed;

import java.net.URLEncoder;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopLoginView;

final class SendCodeRunnable implements Runnable {

	final SendCodeClickListener listener;

	SendCodeRunnable(SendCodeClickListener listener) {
		this.listener = listener;
	}

	public final void run() {
		try {
			BaseActivity context = WeShopLoginView
					.getActivity(listener.loginView);

			String phone = WeShopLoginView.getPhoneInput(listener.loginView)
					.getText().toString();

			StringBuilder strbuilder = new StringBuilder();
			strbuilder.append(AppConfig.getBaseUrl(context, ""));
			strbuilder.append("/weshop/login/WsUserLoginSendPhoneCode.");
			strbuilder.append(AppConfig.pageExtension);
			strbuilder.append("?phone=");
			strbuilder.append(URLEncoder.encode(phone, "UTF-8"));
			strbuilder.append(AppConfig.getCommonParams(context));

			String url = strbuilder.toString();

			StatusResult result = new StatusResult(HttpClient.request(context, url, 0, true, false).getObject("StatusInfo"));

			// A successful request posts nothing. The countdown already started by the click is
			// the only feedback.
			if (!result.success)
				WeShopLoginView.getUiHandler(listener.loginView).post(
						new SendCodeResultRunnable(this, result));
		} catch (Exception ex) {
			ex.printStackTrace();
			WeShopLoginView.getUiHandler(listener.loginView).post(() -> WeShopLoginView.showMessage(listener.loginView,
					WeShopLoginView.getActivity(listener.loginView), WeShopLoginView.getActivity(listener.loginView).getString(R.string.account_network_error)));
		}
	}
}
