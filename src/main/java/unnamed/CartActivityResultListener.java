/*
 * Shows the receiver address picked on another screen in the order cart. It acts only when request
 * code 60234 comes back with result 10002 or 10003 and a ReceiverAddress under "ReceiverInfo". It
 * then fills the receiver views and records the address id on the view and the cart info. If that
 * id differs from the one last used for shipping, it starts a ShippingFeeTask on a new thread, and
 * that task posts its result back through the view's UI handler.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3104161.view.WeShopOrderCartView;

public final class CartActivityResultListener implements ActivityResultListener {

    final WeShopOrderCartView cartView;

    public CartActivityResultListener(WeShopOrderCartView cartView) {
        this.cartView = cartView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request or result code is ignored, and a missing "ReceiverInfo" extra leaves
        // the cart untouched.
        if (requestCode == 60234 && (resultCode == 10002 || resultCode == 10003)) {
            ReceiverAddress addr = (ReceiverAddress) data.getSerializableExtra("ReceiverInfo");
            if (addr != null) {
                WeShopOrderCartView.getReceiverNameView(this.cartView).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getReceiverAddressView(this.cartView).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getEmptyReceiverView(this.cartView).setVisibility(View.GONE);
                String addressTag = WeShopOrderCartView.getActivity(this.cartView).getResources().getString(2131165565);
                // Mobile takes precedence over phone. If both are empty, the name line keeps
                // whatever text it had before.
                if (!addr.mobile.equals("")) {
                    WeShopOrderCartView.getReceiverNameView(this.cartView).setText(addressTag + " " + addr.name + "  " + addr.mobile);
                } else if (!addr.phone.equals("")) {
                    WeShopOrderCartView.getReceiverNameView(this.cartView).setText(addressTag + " " + addr.name + "  " + addr.phone);
                }

                WeShopOrderCartView.getReceiverAddressView(this.cartView).setText(addr.address);
                // This must run before the fee thread starts, because ShippingFeeTask reads the
                // receiver id from the view rather than from the address.
                WeShopOrderCartView.setReceiverId(this.cartView, addr.id);
                // The chosen address is the cart's receiver, which the checkout checks for.
                WeShopOrderCartView.getCartInfo(this.cartView).receiverAddress = addr;
                WeShopOrderCartView.getCartInfo(this.cartView).hasReceiver = true;
                // The id is stored before the thread starts, so choosing the same address again
                // does not request the fees a second time.
                if (WeShopOrderCartView.getShippingReceiverId(this.cartView) != addr.id) {
                    WeShopOrderCartView.setShippingReceiverId(this.cartView, addr.id);
                    (new Thread(new ShippingFeeTask(this, addr))).start();
                }
            }
        }

    }
}
