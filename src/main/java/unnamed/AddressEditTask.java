/*
 * Runs off the main thread to load the receiver address list and open the address chooser with it
 * as action type 210. The network call happens here, while the activity start and the dialog
 * dismissal are posted to the view's handler so that they run on the UI thread.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.view.WeShopOrderSubmitView;

/**
 * 地址编辑的事件
 */
final class AddressEditTask implements Runnable {
	private AddressEditClickListener listener;

	AddressEditTask(AddressEditClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			// Fetches the receiver addresses on the worker thread and then starts the screen that
			// chooses one with them.
			ReceiverAddressList addresses = ApiClient
					.loadReceiverAddresses(WeShopOrderSubmitView.getActivity(listener.view));
			final Intent intent = new Intent(WeShopOrderSubmitView.getActivity(listener.view),
					BaseActivity.class);
			ActionItem ai = new ActionItem();
			ai.actionType = 210;
			intent.putExtra("ReceiverInfo", addresses);
			intent.putExtra("ActionItem", ai);
			// The dialog is dismissed after the activity starts, so the spinner stays up until the
			// chooser opens.
			WeShopOrderSubmitView.getHandler(listener.view).post(() -> {
				WeShopOrderSubmitView.getActivity(listener.view).startActivityForResult(intent,
						60234);
				WeShopOrderSubmitView.getLoadingDialog(listener.view).dismiss();
			});
		} catch (Exception ex) {
			ex.printStackTrace();
			WeShopOrderSubmitView.getLoadingDialog(listener.view).dismiss();
		}
	}
}
