/*
 * Pay screen that builds its list of pay ways from the "PayTypeList" JSON extra and keeps the
 * order's ids, target user and request code for code outside the class to read. Two handlers are
 * used: a PayResultHandler2 for pay replies and an UpdateHandler on the main looper for download
 * progress, which sendMessage feeds. Whether a payment finished is asked in two ways:
 * onActivityResult asks with the result code, and onResume asks once when the waitingResult flag
 * was set through setWaitingResult. Progress dialogs are kept one at a time by setProgressDialog
 * and hideProgress; installApk needs the download dialog set first.
 */
package cn.ralrotra.client3104161;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.PayCheckClickListener;
import unnamed.PayConfirmClickListener;
import unnamed.PayItem;
import unnamed.PayItemAdapter;
import unnamed.PayResult;
import unnamed.PayResultHandler2;
import unnamed.UpdateHandler;

/**
 * The pay screen of a submitted order: the pay ways the order allows (extra "PayTypeList", the
 * server's JSON array of {type, name}). A tap hands the order (extra "TID" or "TIDs") to that way;
 * coming back from it asks the server whether the order is paid.
 */
public class WeShopPayActivity extends Activity {
	public final ArrayList<PayItem> payItems = new ArrayList<PayItem>();
	public int fileSize;
	public int downloadedSize;
	/**
	 * The directory that downloaded files are written to.
	 */
	public String downloadDir;
	private long tid;
	private String tids;
	private Serializable toUid;
	private int requestCode;
	private PayResult payResult;
	private ProgressDialog progressDialog;
	private ProgressDialog downloadDialog;
	private boolean waitingResult;
	private Handler handler;
	private UpdateHandler updateHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.appManager.register(this);
		setContentView(R.layout.weshop_pay);
		handler = new PayResultHandler2(this);
		// Bound to the main looper, so messages that sendMessage posts from any thread are handled
		// on the UI thread.
		updateHandler = new UpdateHandler(this, Looper.getMainLooper());
		Intent intent = getIntent();
		// A missing TID gives 0 and missing TIDs give an empty string, never null.
		tid = intent.getLongExtra("TID", 0);
		tids = intent.getStringExtra("TIDs") == null ? "" : intent.getStringExtra("TIDs");
		toUid = intent.getSerializableExtra("toUID");
		// 60234 is used when the intent gives no request code.
		requestCode = intent.getIntExtra("RequestCode", 60234);
		File dir = getExternalFilesDir(null);
		// getExternalFilesDir returns null when external storage is not available, so the app's
		// internal files directory is used instead.
		downloadDir = (dir != null ? dir : getFilesDir()).getPath();
		try {
			// A missing or malformed extra lands in the catch, which only logs; any entries read
			// before a bad one stay in the list.
			JSONArray types = new JSONArray(intent.getStringExtra("PayTypeList"));
			for (int i = 0; i < types.length(); i++) {
				JSONObject type = types.getJSONObject(i);
				// A missing name gives an empty string and a missing type gives 0.
				payItems.add(new PayItem(this, type.optString("name"), type.optInt("type")));
			}
		} catch (Exception e) {
			ApiClient.log("WeShopPayActivity", "no pay types: " + e);
		}
		((ListView) findViewById(R.id.pay_list)).setAdapter(new PayItemAdapter(this, this));
		findViewById(R.id.pay_back).setOnClickListener(new PayConfirmClickListener(this));
	}

	/** Back from a web payment: asks whether it is done. */
	@Override
	protected void onResume() {
		super.onResume();
		if (waitingResult) {
			// Cleared before asking, so later resumes do not ask again until the flag is set anew.
			waitingResult = false;
			showPayCheck(0);
		}
	}

	/** Back from a pay app: asks whether it is done. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result, whatever its request code, leads to the check, and the result code goes on
		// to the listener.
		showPayCheck(resultCode);
	}

	/** Leaving asks first. */
	@Override
	public void onBackPressed() {
		// super is not called, so the screen stays open until the confirm listener acts; it is
		// called with a null view.
		new PayConfirmClickListener(this).onClick(null);
	}

	private void showPayCheck(int which) {
		new AlertDialog.Builder(this).setTitle(R.string.prompt).setMessage(R.string.pay_check_ask)
				.setPositiveButton(R.string.pay_check_done, new PayCheckClickListener(this, which))
				.setNegativeButton(R.string.no, null).show();
	}

	public void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Set to null so that a second call does nothing.
			progressDialog = null;
		}
	}

	public void onMobileCheckFailed() {
		hideProgress();
		Toast.makeText(this, R.string.pay_mobile_unverified, Toast.LENGTH_LONG).show();
	}

	/** A pay app's reply came. */
	public void onPayResult() {
		hideProgress();
	}

	/** The server refused the payment. */
	public void onPayFailed() {
		hideProgress();
		ActionLauncher.showMessage(this, getString(R.string.data_err), payResult == null ? null : payResult.status);
	}

	public static long getTid(WeShopPayActivity activity) {
		return activity.tid;
	}

	public static String getTids(WeShopPayActivity activity) {
		return activity.tids;
	}

	public static Serializable getToUid(WeShopPayActivity activity) {
		return activity.toUid;
	}

	public static int getRequestCode(WeShopPayActivity activity) {
		return activity.requestCode;
	}

	public static Handler getHandler(WeShopPayActivity activity) {
		return activity.handler;
	}

	public static PayResult getPayResult(WeShopPayActivity activity) {
		return activity.payResult;
	}

	public static void setPayResult(WeShopPayActivity activity, PayResult result) {
		activity.payResult = result;
	}

	/** The progress dialog now shown; one shown before is closed. */
	public static void setProgressDialog(WeShopPayActivity activity, ProgressDialog dialog) {
		activity.hideProgress();
		activity.progressDialog = dialog;
	}

	public static ProgressDialog showProgressDialog(WeShopPayActivity activity, Context context, String message) {
		// The dialog is returned but not stored; pass it to setProgressDialog so that hideProgress
		// can close it.
		return ProgressDialog.show(context, "", message);
	}

	public static ProgressDialog getDownloadDialog(WeShopPayActivity activity) {
		return activity.downloadDialog;
	}

	public static void setDownloadDialog(WeShopPayActivity activity, ProgressDialog dialog) {
		activity.downloadDialog = dialog;
	}

	public static void setWaitingResult(WeShopPayActivity activity, boolean waiting) {
		activity.waitingResult = waiting;
	}

	/** The UMS payment needs the phone's SIM. */
	public static boolean isMobileVerified(WeShopPayActivity activity) {
		// Only SIM_STATE_READY counts; an absent, locked or unknown SIM gives false.
		return ((TelephonyManager) activity.getSystemService(TELEPHONY_SERVICE)).getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	/** Tells the download's progress to the screen: 0 start, 1 progress, 2 done, -1 failed. */
	public static void sendMessage(WeShopPayActivity activity, int what) {
		Message message = activity.updateHandler.obtainMessage(what);
		// Only a failure puts a text, under the key "error", into the message's data bundle.
		if (what == -1) {
			message.getData().putString("error", activity.getString(R.string.kap_download_apk_fail));
		}
		message.sendToTarget();
	}

	/** Hands the downloaded app to the system's installer. */
	public static void installApk(WeShopPayActivity activity, String path) {
		// The download dialog must have been set through setDownloadDialog before this is called.
		activity.downloadDialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		activity.startActivity(intent);
	}
}
