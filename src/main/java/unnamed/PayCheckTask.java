/*
 * Background check of whether the order is paid. It requests WsOrderPayCheck with the activity's
 * TID and TIDs and parses the response into a PayCheckResult. It then posts the outcome runnable
 * to the activity's handler, so the dialog and activity are handled there. Exceptions are printed
 * and nothing is posted.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3104161.WeShopPayActivity;

final class PayCheckTask implements Runnable {
	final PayCheckClickListener parent;
	final DialogInterface dialog;
	
	PayCheckTask(PayCheckClickListener parent, DialogInterface dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
	
	public final void run() {
		try {
			String baseUrl = AppConfig.getBaseUrl(parent.activity, "");
			long tid = WeShopPayActivity.getTid(parent.activity);
			String tids = WeShopPayActivity.getTids(parent.activity);
			String url = baseUrl+"/weshop/order/WsOrderPayCheck."+AppConfig.pageExtension+"?TID="+tid+"&TIDs="+tids+AppConfig.getCommonParams(parent.activity);
			NetworkObject resp = HttpClient.request(parent.activity, url, 0, true, false);
			final PayCheckResult result = new PayCheckResult(resp);
			// Success needs both a successful status and paid; if either is false, the fail
			// runnable is posted.
			if (!result.status.success || !result.paid) {
				WeShopPayActivity.getHandler(parent.activity).post(new PayCheckFailRunnable(this));
			} else {
				WeShopPayActivity.getHandler(parent.activity).post(new PaySuccessRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
