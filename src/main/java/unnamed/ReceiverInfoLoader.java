/*
 * Runs on the thread started by ReceiverAddressClickListener. It loads the user's receiver
 * addresses and packs them, with an ActionItem of type 210, into a BaseActivity intent. It then
 * posts the start for request code 60234, together with the loading dialog's dismissal, to the UI
 * handler.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopOrderCartView;

final class ReceiverInfoLoader implements Runnable {

    private ReceiverAddressClickListener listener;

    ReceiverInfoLoader(ReceiverAddressClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            ReceiverAddressList receiver = ApiClient.loadReceiverAddresses(WeShopOrderCartView.getActivity(this.listener.cartView));
            final Intent intent = new Intent(WeShopOrderCartView.getActivity(this.listener.cartView), BaseActivity.class);
            ActionItem actionItem = new ActionItem();
            actionItem.actionType = 210;
            intent.putExtra("ReceiverInfo", receiver);
            intent.putExtra("ActionItem", actionItem);
            // The start and the dismissal are posted together, so the dialog stays up until the
            // address screen is launched.
            WeShopOrderCartView.getUiHandler(this.listener.cartView).post(() -> {
                WeShopOrderCartView.getActivity(this.listener.cartView).startActivityForResult(intent, 60234);
                WeShopOrderCartView.getLoadingDialog(this.listener.cartView).dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the dialog is closed, the order_load_failed message is posted and no
            // screen opens.
            WeShopOrderCartView.getLoadingDialog(this.listener.cartView).dismiss();
            WeShopOrderCartView.getUiHandler(this.listener.cartView).post(() -> WeShopOrderCartView.showMessage(this.listener.cartView, WeShopOrderCartView.getActivity(this.listener.cartView), WeShopOrderCartView.getActivity(this.listener.cartView).getString(R.string.order_load_failed)));
        }
    }
}
