/*
 * Submits the order cart to the server. It adds per-seller comment and coupon parameters to
 * strings held on the view, builds the WsOrderCartSubmit URL with cart id, receiver id and order
 * identity, requests it and dismisses the loading dialog. On success it sets result 10009 on the
 * activity and posts the start of the next screen with request code 60234. That screen is either
 * the pay screen or a BaseActivity with action type 200003 and a "buyok" flag. A rejection or an
 * exception posts a message instead.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.WeShopPayActivity;
import cn.ralrotra.client3104161.view.WeShopOrderCartView;

import java.net.URLEncoder;

final class CartSubmitTask implements Runnable {

    final CheckoutRunnable checkout;

    CartSubmitTask(CheckoutRunnable checkout) {
        this.checkout = checkout;
    }

    @Override
    public final void run() {
        try {
            int i;
            // Only comments with non-empty text are sent, URL-encoded. For example, seller 7 with
            // text "a b" adds "&sellerComment_7=a+b".
            for (i = 0; i < this.checkout.clickListener.cartView.comments.size(); ++i) {
                if (!this.checkout.clickListener.cartView.comments.get(i).text.equals("")) {
                    // Parameters are appended to state held in the view, which CheckoutRunnable
                    // empties before each submit.
                    WeShopOrderCartView.appendCommentParams(this.checkout.clickListener.cartView, "&sellerComment_" + this.checkout.clickListener.cartView.comments.get(i).sellerId + "=" + URLEncoder.encode(this.checkout.clickListener.cartView.comments.get(i).text));
                }
            }

            for (i = 0; i < this.checkout.clickListener.cartView.coupons.size(); ++i) {
                // A coupon is sent only when it is selected and its couponId is not -1. For
                // example, seller 7 with coupon 42 adds "&counponId_7=42".
                if (this.checkout.clickListener.cartView.coupons.get(i).selected && this.checkout.clickListener.cartView.coupons.get(i).couponId != -1) {
                    WeShopOrderCartView.appendCouponParams(this.checkout.clickListener.cartView, "&counponId_" + this.checkout.clickListener.cartView.coupons.get(i).sellerId + "=" + this.checkout.clickListener.cartView.coupons.get(i).couponId);
                }
            }

            BaseActivity activity = WeShopOrderCartView.getActivity(this.checkout.clickListener.cartView);
            String cartId = WeShopOrderCartView.getCartId(this.checkout.clickListener.cartView);
            String commentParams = WeShopOrderCartView.getCommentParams(this.checkout.clickListener.cartView);
            String couponParams = WeShopOrderCartView.getCouponParams(this.checkout.clickListener.cartView);
            long receiverId = WeShopOrderCartView.getReceiverId(this.checkout.clickListener.cartView);
            String orderIdentity = WeShopOrderCartView.getCartInfo(this.checkout.clickListener.cartView).orderIdentity;
            // The comment and coupon strings already start with "&", so they are joined directly
            // after the CartID value.
            String url = AppConfig.getBaseUrl(activity, "") + "/weshop/order/WsOrderCartSubmit." + AppConfig.pageExtension + "?CartID=" + cartId + commentParams + couponParams
                    + "&ReceiverId=" + receiverId + "&OrderIdentity=" + orderIdentity + AppConfig.getCommonParams(activity);
            OrderSubmitResult result = new OrderSubmitResult(HttpClient.request(activity, url, 0, true, false));
            // The dialog is closed before the outcome is checked, so it goes away on both success
            // and rejection.
            WeShopOrderCartView.getLoadingDialog(this.checkout.clickListener.cartView).dismiss();
            if (result.status.success) {
                Intent intent = new Intent();
                // The 10009 result is set on the current activity before the next screen is
                // started, so the caller of this activity receives it once this activity finishes.
                WeShopOrderCartView.getActivity(this.checkout.clickListener.cartView).setResult(10009, intent);
                // needPay decides the path. When it is set, the pay screen receives the TIDs and
                // the pay type list. When it is not set, a BaseActivity is opened with the "buyok"
                // extra.
                if (result.needPay) {
                    intent = new Intent(WeShopOrderCartView.getActivity(this.checkout.clickListener.cartView), WeShopPayActivity.class);
                    intent.putExtra("TIDs", result.tids);
                    intent.putExtra("PayTypeList", result.payTypes);
                    final Intent next = intent;
                    // `intent` is reassigned, so it is copied into the final `next` that the
                    // lambda may capture. The start itself is posted through the view's UI
                    // handler.
                    WeShopOrderCartView.getUiHandler(this.checkout.clickListener.cartView).post(() -> WeShopOrderCartView.getActivity(this.checkout.clickListener.cartView).startActivityForResult(next, 60234));
                } else {
                    intent = new Intent(WeShopOrderCartView.getActivity(this.checkout.clickListener.cartView), BaseActivity.class);
                    ActionItem actionItem = new ActionItem();
                    actionItem.actionType = 200003;
                    intent.putExtra("buyok", true);
                    intent.putExtra("ActionItem", actionItem);
                    final Intent next = intent;
                    WeShopOrderCartView.getUiHandler(this.checkout.clickListener.cartView).post(() -> WeShopOrderCartView.getActivity(this.checkout.clickListener.cartView).startActivityForResult(next, 60234));
                }
            } else {
                // A rejected submit posts CartSubmitFailure, which shows the server's status
                // message.
                WeShopOrderCartView.getUiHandler(this.checkout.clickListener.cartView).post(new CartSubmitFailure(this, result));
            }
        } catch (Exception e) {
            // Any exception thrown while building parameters, requesting or parsing closes the
            // dialog, logs the stack trace and posts the order_action_failed message.
            WeShopOrderCartView.getLoadingDialog(this.checkout.clickListener.cartView).dismiss();
            e.printStackTrace();
            WeShopOrderCartView.getUiHandler(this.checkout.clickListener.cartView).post(() -> WeShopOrderCartView.showMessage(this.checkout.clickListener.cartView, WeShopOrderCartView.getActivity(this.checkout.clickListener.cartView), WeShopOrderCartView.getActivity(this.checkout.clickListener.cartView).getString(R.string.order_action_failed)));
        }
    }
}
