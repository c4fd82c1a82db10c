package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * The app's hand-off to the Alipay app: the order string goes to the app's pay screen, and its
 * reply ("resultStatus={code};memo={...};result={...}") comes back to the handler as message
 * what.
 */
public final class OrderSubmitter {
	static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
	static final String ACTION_PAY = "com.alipay.android.app.PAY";

	/** True when the Alipay app took the order; throws when no Alipay app is installed. */
	public boolean submit(String orderInfo, final Handler handler, final int what, Activity activity) {
		Intent intent = new Intent(ACTION_PAY).setPackage(ALIPAY_PACKAGE);
		intent.putExtra("orderInfo", orderInfo);
		intent.putExtra("reply", new ResultReceiver(handler) {
			protected void onReceiveResult(int code, Bundle data) {
				// A missing bundle is sent on as an empty string instead of null.
				handler.obtainMessage(what, data == null ? "" : data.getString("result")).sendToTarget();
			}
		});
		// The check runs before startActivity, so a missing app surfaces here as the named
		// ActivityNotFoundException.
		if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
			throw new ActivityNotFoundException("no Alipay app");
		}
		activity.startActivity(intent);
		// True only means the pay screen was opened. The outcome arrives later through the
		// handler.
		return true;
	}
}
