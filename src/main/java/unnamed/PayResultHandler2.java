/*
 * Handles payment result messages. Only what 1 is acted on, with msg.obj holding the result
 * string. After activity.onPayResult, one of three outcomes follows: an alert when the notify
 * check returns 1, finishing and opening BaseActivity with buyok true when the status is "{9000}",
 * or an alert with a string named after the status code.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.WeShopPayActivity;

/**
 * 处理支付结果消息
 * 
 */
public final class PayResultHandler2 extends Handler {
	private WeShopPayActivity activity;

	public PayResultHandler2(WeShopPayActivity activity) {
		this.activity = activity;
	}
	
	public final void handleMessage(Message msg) {
		try {
			String resultStr = (String) msg.obj;
			switch (msg.what) {
			case 1: {
				activity.onPayResult();

				try {
					String lookupStr = "resultStatus=";
					int firstIndex = resultStr
							.indexOf(lookupStr);

					// For example, "resultStatus={9000};memo={}" moves firstIndex just past "=",
					// and lastIndex lands just past the first "}", so resultStatus is "{9000}"
					// with its braces kept.
					firstIndex += lookupStr.length();
					int lastIndex = resultStr.indexOf("}",
							firstIndex) + 1;

					String resultStatus = resultStr.substring(firstIndex,
							lastIndex);

					PayResultParser payResultParser = new PayResultParser(resultStr);
					int notifyResult = payResultParser
							.getNotifyResult(WeShopPayActivity.getPayResult(activity).notifyData);

					if (notifyResult == 1) {
						ApiClient.showAlert(activity,
								activity.getString(2131165224),
								activity.getResources().getString(2131165416),
								android.R.drawable.ic_dialog_alert);
					} else if (resultStatus.equals("{9000}")) {
						// The request code the pay activity was started with decides the result:
						// 60235 is passed on, and any other code gives 1.
						if (WeShopPayActivity.getRequestCode(activity) != 60235) {
							activity.setResult(1);
						} else {
							activity.setResult(60235);
						}
						activity.finish();
						Intent i = new Intent(activity
								.getBaseContext(), BaseActivity.class);
						ActionItem s = new ActionItem();
						s.actionType = 200003;
						i.putExtra("buyok", true);
						i.putExtra("toUID", WeShopPayActivity.getToUid(activity));
						i.putExtra("ActionItem", s);
						activity.startActivityForResult(i, 60234);
					} else {
						// The braces are stripped, so "{42}" looks up the string alpay_error_42.
						// getIdentifier returns 0 when no such string exists, getString(0) then
						// throws, and the catch below shows the raw result string.
						String errorCode = resultStatus.substring(1,
								resultStatus.length() - 1);
						String tagName = "alpay_error_"+errorCode;
						int tagId = activity.getResources().getIdentifier(tagName,
								"string", activity.getPackageName());

						ApiClient.showAlert(activity,
								activity.getString(2131165224),
								activity.getString(tagId),
								2130837752);
					}
				} catch (Exception e) {
					e.printStackTrace();

					ApiClient.showAlert(activity,
							activity.getString(2131165224), resultStr,
							2130837752);
				}
			}
			}
			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
