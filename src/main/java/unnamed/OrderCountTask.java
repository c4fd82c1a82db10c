package unnamed;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.view.WeShopUserInfoView;

/**
 * Requests order counts from the wsordernumber endpoint and posts the update to the UI thread on
 * success. On failure it shows the server message; on an exception, the failure to load.
 */
public final class OrderCountTask implements Runnable {
	final WeShopUserInfoView userInfoView;

	public OrderCountTask(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	@Override
	public final void run() {
		try {

			BaseActivity activity = WeShopUserInfoView.getActivity(this.userInfoView);
			String url = AppConfig.getBaseUrl(activity, "") + "/weshop/order/wsordernumber." + AppConfig.pageExtension + "?" + AppConfig.getCommonParams(activity);

			OrderCountResult result = new OrderCountResult(HttpClient.request(activity, url, 0, true, false));
			if (result.response.success) {
				WeShopUserInfoView.getUiHandler(this.userInfoView).post(new OrderCountUpdate(this, result));
			}
			else {
				WeShopUserInfoView.getUiHandler(this.userInfoView).post(() -> WeShopUserInfoView.showMessage(this.userInfoView, WeShopUserInfoView.getActivity(this.userInfoView), result.response.message));
			}
		} catch (Exception e) {
			e.printStackTrace();
			WeShopUserInfoView.getUiHandler(this.userInfoView).post(() -> WeShopUserInfoView.showMessage(this.userInfoView, WeShopUserInfoView.getActivity(this.userInfoView), WeShopUserInfoView.getActivity(this.userInfoView).getString(2131165199)));
		}
	}
}
