/*
 * Marks the receiver as default, then sends it to ApiClient.updateReceiver on a worker thread.
 * Success sets result code 10003 with an empty intent and finishes the activity. A failed status
 * posts ReceiverDetailSaveErrorRunnable with the result, and an exception posts the
 * order_action_failed message to the handler.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopReceiverAddressDetailView;

final class ReceiverDetailSaveTask implements Runnable {
    final ReceiverDetailSaveClickListener outer;

    ReceiverDetailSaveTask(ReceiverDetailSaveClickListener outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final void run() {
        // This is set before the request, so every save through this task sends the receiver as
        // default, and the flag stays set even if the request fails.
        WeShopReceiverAddressDetailView.accessReceiver(outer.view).isDefault = true;
        try {
            StatusResult statusResult = ApiClient.updateReceiver(WeShopReceiverAddressDetailView.accessActivity(outer.view),WeShopReceiverAddressDetailView.accessReceiver(outer.view));
            if (!statusResult.success) {
                WeShopReceiverAddressDetailView.accessHandler(outer.view).post(new ReceiverDetailSaveErrorRunnable(this, statusResult));
            } else {
                Intent intent = new Intent();
                WeShopReceiverAddressDetailView.accessActivity(outer.view).setResult(10003, intent);
                WeShopReceiverAddressDetailView.accessActivity(outer.view).finish();
            }
            WeShopReceiverAddressDetailView.accessLoadingDialog(outer.view).dismiss();
        } catch (Exception e) {
            WeShopReceiverAddressDetailView.accessLoadingDialog(outer.view).dismiss();
            e.printStackTrace();
            WeShopReceiverAddressDetailView.accessHandler(outer.view).post(() -> ActionLauncher.showMessage(WeShopReceiverAddressDetailView.accessActivity(outer.view),
                    WeShopReceiverAddressDetailView.accessActivity(outer.view).getString(R.string.order_action_failed), null));
        }
    }
}
