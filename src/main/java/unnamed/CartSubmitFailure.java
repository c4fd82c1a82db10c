/*
 * Posted when the server rejects an order submit. It shows the result's status message, reaching
 * the cart view through the submit task's checkout and click listener.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopOrderCartView;

final class CartSubmitFailure implements Runnable {

    private CartSubmitTask submitter;
    private OrderSubmitResult result;

    CartSubmitFailure(CartSubmitTask submitter, OrderSubmitResult submitResult) {
        this.submitter = submitter;
        this.result = submitResult;
    }

    @Override
    public final void run() {
        WeShopOrderCartView.showMessage(this.submitter.checkout.clickListener.cartView, WeShopOrderCartView.getActivity(this.submitter.checkout.clickListener.cartView), this.result.status.message);
    }
}
