/*
 * Shows one receiver address taken from the intent and keeps it current when the edit form
 * returns. The constructor reads ReceiverInfo and fills the fields through show. It then attaches
 * listeners to the modify and set-default buttons and adds itself to the activity's
 * resultListeners. onActivityResult swaps in the returned address, redraws, and passes the same
 * intent on as this activity's result. The static accessors give the button listeners the dialog,
 * the activity, the current address and the handler.
 */
package cn.ralrotra.client3104161.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import unnamed.ActivityResultListener;
import unnamed.LoadingProgressDialog;
import unnamed.ModifyAddressClickListener;
import unnamed.ReceiverAddress;
import unnamed.ReceiverDetailSaveClickListener;

/**
 * One receiver address (action 200004, the address as "ReceiverInfo"), with its change and its
 * "set as default" buttons. A change made in the form shows here and is handed back with 10001.
 */
public class WeShopReceiverAddressDetailView extends LinearLayout implements ActivityResultListener {
	private final Dialog loadingDialog;
	private final Handler handler = new Handler();
	private final BaseActivity activity;
	/**
	 * Not final: replaced when the form returns a changed address, so accessReceiver gives the
	 * latest one.
	 */
	private ReceiverAddress receiver;

	public WeShopReceiverAddressDetailView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.weshop_receiver_address_detail, this);
		loadingDialog = LoadingProgressDialog.create(activity);
		receiver = (ReceiverAddress) activity.getIntent().getSerializableExtra("ReceiverInfo");
		show();
		findViewById(R.id.detail_modify).setOnClickListener(new ModifyAddressClickListener(this));
		findViewById(R.id.detail_set_default).setOnClickListener(new ReceiverDetailSaveClickListener(this));
		activity.resultListeners.add(this);
		activity.setHeader(activity.getString(R.string.receiver_detail_title), null);
	}

	/**
	 * Reads every field from receiver on each call, so it serves both for the first fill and for
	 * the redraw after a change. The default marker is removed from layout (GONE) when the address
	 * is not the default.
	 */
	private void show() {
		((TextView) findViewById(R.id.detail_name)).setText(receiver.name);
		((TextView) findViewById(R.id.detail_mobile)).setText(receiver.mobile);
		((TextView) findViewById(R.id.detail_region)).setText(receiver.cityName);
		((TextView) findViewById(R.id.detail_address)).setText(receiver.address);
		((TextView) findViewById(R.id.detail_postcode)).setText(receiver.postCode);
		findViewById(R.id.detail_default).setVisibility(receiver.isDefault ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a screen started with request code 60234 that ended with result 10001 is handled;
		// any other pair is ignored here.
		if (requestCode == 60234 && resultCode == 10001) {
			receiver = (ReceiverAddress) data.getSerializableExtra("ReceiverInfo");
			show();
			// Passing the same intent on with 10001 lets the screen that started this one receive
			// the changed address once this activity finishes.
			activity.setResult(10001, data);
		}
	}

	public static Dialog accessLoadingDialog(WeShopReceiverAddressDetailView view) {
		return view.loadingDialog;
	}

	public static BaseActivity accessActivity(WeShopReceiverAddressDetailView view) {
		return view.activity;
	}

	public static ReceiverAddress accessReceiver(WeShopReceiverAddressDetailView view) {
		return view.receiver;
	}

	public static Handler accessHandler(WeShopReceiverAddressDetailView view) {
		return view.handler;
	}
}
