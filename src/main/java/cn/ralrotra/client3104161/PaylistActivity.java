package cn.ralrotra.client3104161;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.PayDismissListener;
import unnamed.PayResult;
import unnamed.PayResultHandler;
import unnamed.PaylistAdapter;
import unnamed.PaylistItem;

/**
 * Paying for an action's item (action type 233): its pay ways; a tap asks the server for the pay
 * data (PayGet) and hands it to that way.
 */
public class PaylistActivity extends BaseActivity {
	public final ArrayList<PaylistItem> payItems = new ArrayList<PaylistItem>();
	/** The action whose item is paid for; PayTask's parameters. */
	public ActionItem payAction;
	private PayResult payResult;
	private ProgressDialog progressDialog;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new PayResultHandler(this);
		// Kept at creation as the action this payment is for.
		payAction = actionItem;
		// Pay ways in list order: code 1, then code 2.
		payItems.add(new PaylistItem(this, getString(R.string.pay_way_alipay), 1));
		payItems.add(new PaylistItem(this, getString(R.string.pay_way_unionpay), 2));
		ListView list = new ListView(this);
		list.setAdapter(new PaylistAdapter(this, this));
		container.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void hideProgress() {
		// Can be called more than once; the field is cleared after the dismiss.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/** The server refused the payment: says why; OK leaves the screen. */
	public void onPayFailed() {
		hideProgress();
		// No result, or an empty message from the server, falls back to data_err.
		String message = payResult == null || payResult.status.message.equals("") ? getString(R.string.data_err) : payResult.status.message;
		new AlertDialog.Builder(this).setTitle(R.string.message_info).setMessage(message)
				.setPositiveButton(R.string.s_7f070025, new PayDismissListener(this)).show();
	}

	public static PayResult getPayResult(PaylistActivity activity) {
		return activity.payResult;
	}

	public static void setPayResult(PaylistActivity activity, PayResult result) {
		activity.payResult = result;
	}

	/** The handler that the pay app's reply comes to. */
	public static Handler getHandler(PaylistActivity activity) {
		return activity.handler;
	}

	public static void setProgressDialog(PaylistActivity activity, ProgressDialog dialog) {
		// Any dialog already shown is closed first, so only one is open at a time.
		activity.hideProgress();
		activity.progressDialog = dialog;
	}
}
