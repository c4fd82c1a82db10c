package cn.ralrotra.client3104161.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActivityResultListener;
import unnamed.ApiClient;
import unnamed.ReceiverAddressList;
import unnamed.LoadingProgressDialog;
import unnamed.ReceiverAddressAdapter;

/**
 * The user's receiver addresses (action 210): a tap on a name hands that address back to the
 * screen that asked, a tap on a number opens the address. The list comes with the intent as
 * "ReceiverInfo", or from the server, and is loaded again when an opened address has changed or
 * one was added.
 */
public class WeShopReceiverAddressMgtView extends ListView implements ActivityResultListener {
	private final Dialog progressDialog;
	private final Handler handler = new Handler();
	private final BaseActivity activity;
	private final ReceiverAddressAdapter adapter;
	private ReceiverAddressList addressList;

	public WeShopReceiverAddressMgtView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		progressDialog = LoadingProgressDialog.create(activity);
		// A list that comes with the intent is shown as it is and not loaded until a later result
		// asks for it.
		addressList = (ReceiverAddressList) activity.getIntent().getSerializableExtra("ReceiverInfo");
		adapter = new ReceiverAddressAdapter(this, activity);
		// Without a list, the view starts empty and loads from the server.
		if (addressList == null) {
			addressList = new ReceiverAddressList();
			reload();
		}
		setAdapter(adapter);
		activity.resultListeners.add(this);
		// The header's button opens the form for a further address (211, IsFirst false).
		Button add = new Button(activity);
		add.setText(R.string.receiver_add);
		add.setOnClickListener(v -> {
			ActionItem item = new ActionItem();
			item.actionType = 211;
			// Request 60234 is the code that onActivityResult waits for.
			activity.startActivityForResult(new Intent(activity, BaseActivity.class).putExtra("IsModify", false)
					.putExtra("IsFirst", false).putExtra("ActionItem", item), 60234);
		});
		activity.setHeader(activity.getString(R.string.receiver_list_title), add);
	}

	/** Loads the addresses from the server, on a worker thread. */
	private void reload() {
		progressDialog.show();
		new Thread(() -> {
			try {
				ReceiverAddressList loaded = ApiClient.loadReceiverAddresses(activity);
				handler.post(() -> {
					if (loaded.status.success) {
						// The field is replaced rather than filled, then the adapter is told.
						addressList = loaded;
						adapter.notifyDataSetChanged();
					} else {
						// An unsuccessful status keeps the old list and shows the server's
						// message.
						ActionLauncher.showMessage(activity, loaded.status.message, loaded.status);
					}
				});
			} catch (Exception e) {
				// On an exception nothing is posted and the list stays as it was.
				e.printStackTrace();
			}
			// Runs on the worker thread after both success and failure, possibly before the posted
			// update has run.
			progressDialog.dismiss();
		}).start();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Either result code reloads the whole list from the server.
		if (requestCode == 60234 && (resultCode == 10001 || resultCode == 10003)) {
			reload();
		}
	}

	public static Dialog getProgressDialog(WeShopReceiverAddressMgtView view) {
		return view.progressDialog;
	}

	public static ReceiverAddressList getAddressList(WeShopReceiverAddressMgtView view) {
		return view.addressList;
	}
}
