/*
 * Requests shipping fees for the cart from the WsOrderCartYunfeiCalculator page, using the chosen
 * address's city and the receiver id stored on the view. It posts a ShippingFeeApplier with the
 * parsed result to the UI handler. CartActivityResultListener starts it on a new thread when the
 * receiver changes.
 */
package unnamed;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopOrderCartView;

final class ShippingFeeTask implements Runnable {

    final CartActivityResultListener listener;
    private ReceiverAddress receiverInfo;

    ShippingFeeTask(CartActivityResultListener listener, ReceiverAddress receiverInfo) {
        this.listener = listener;
        this.receiverInfo = receiverInfo;
    }

    @Override
    public final void run() {
        try {
            BaseActivity context = WeShopOrderCartView.getActivity(this.listener.cartView);
            String cartId = WeShopOrderCartView.getCartId(this.listener.cartView);
            // The city comes from the address passed in, while the receiver id comes from the
            // view, which CartActivityResultListener sets before starting this task.
            int cityId = this.receiverInfo.cityId;
            long receiverId = WeShopOrderCartView.getReceiverId(this.listener.cartView);

            // For example, cart "c1", city 5 and receiver 9 give
            // "?&cartId=c1&cityId=5&receiverId=9", followed by the common parameters.
            String url = AppConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderCartYunfeiCalculator." + AppConfig.pageExtension + "?&cartId=" + cartId
                    + "&cityId=" + cityId + "&receiverId=" + receiverId + AppConfig.getCommonParams(context);

            ShippingFeeResult result = new ShippingFeeResult(HttpClient.request(context, url, 0, true, false));
            WeShopOrderCartView.getUiHandler(this.listener.cartView).post(new ShippingFeeApplier(this, result));
        } catch (Exception e) {
            // A failure shows the load-failed message, and shown fees and totals keep their old values.
            e.printStackTrace();
            WeShopOrderCartView.getUiHandler(this.listener.cartView).post(() -> WeShopOrderCartView.showMessage(this.listener.cartView, WeShopOrderCartView.getActivity(this.listener.cartView), WeShopOrderCartView.getActivity(this.listener.cartView).getString(R.string.order_load_failed)));
        }
    }
}
