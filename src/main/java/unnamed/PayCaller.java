package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * The app's hand-off to the UnionPay plug-in: the trade goes to the plug-in's pay screen, whose
 * answer comes back to the activity's onActivityResult.
 */
public final class PayCaller {
	static final String PLUGIN_PACKAGE = "com.unionpay.uppay";
	static final String ACTION_PAY = "com.unionpay.uppay.PAY";
	/**
	 * The activity's onActivityResult must match this request code to pick out the plug-in's
	 * answer.
	 */
	static final int REQUEST_CODE = 10;

	/** 0 when the plug-in took the trade; -1 when no plug-in is installed. */
	public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
		Intent intent = new Intent(ACTION_PAY).setPackage(PLUGIN_PACKAGE);
		intent.putExtra("paydata", orderInfo);
		intent.putExtra("mode", mode);
		intent.putExtra("spId", spId);
		intent.putExtra("sysProvider", sysProvider);
		// The check runs first, so a missing plug-in gives -1 instead of an
		// ActivityNotFoundException.
		if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
			return -1;
		}
		activity.startActivityForResult(intent, REQUEST_CODE);
		return 0;
	}
}
