/*
 * Background job that submits the order argue message. It builds a request URL from the base URL,
 * the order's argue query, the message text and the common parameters, sends it, and reads the
 * StatusInfo object of the response. On success it sets result 60235 and finishes the activity. On
 * refusal it toasts the server's message on the UI thread.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.WeShopArgueActivity;

import java.net.URLEncoder;

final class ArgueSubmitTask implements Runnable {
	private ArgueClickListener parent;
	
	ArgueSubmitTask(ArgueClickListener parent) {
		this.parent = parent;
	}
	
	public final void run() {
		try {
			final String baseUrl = AppConfig.getBaseUrl(parent.activity, "");
			final String query = WeShopArgueActivity.getOrder(parent.activity).argueQuery;
			final String message = WeShopArgueActivity.getMessageInput(parent.activity).getText().toString();
			// The query is added as given and only the message is encoded. For example, query
			// "a=1" and message "hi you" give "...WsOrderArgue.<ext>?a=1&msg=hi+you" followed by
			// the common parameters.
			final String url = baseUrl+"/weshop/order/WsOrderArgue."+AppConfig.pageExtension+"?"+query+"&msg="+URLEncoder.encode(message)+AppConfig.getCommonParams(parent.activity);
			final NetworkObject resp = HttpClient.request(parent.activity,url, 0, true, false);

			final StatusResult statusInfo = new StatusResult(resp.getObject("StatusInfo"));

			// The dialog is dismissed before the branch, so both the success path and the refusal
			// path close it.
			WeShopArgueActivity.getProgressDialog(parent.activity).dismiss();
			
			if (!statusInfo.success) {
				parent.activity.runOnUiThread(() -> Toast.makeText(parent.activity, statusInfo.message, Toast.LENGTH_SHORT).show());
			} else {
				parent.activity.setResult(60235);
				parent.activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A failed request closes the dialog and says so, as a refusal does.
			WeShopArgueActivity.getProgressDialog(parent.activity).dismiss();
			parent.activity.runOnUiThread(() -> Toast.makeText(parent.activity, R.string.order_action_failed, Toast.LENGTH_SHORT).show());
		}
	}
}
