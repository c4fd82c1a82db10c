/*
 * Posted by OrderRefreshTask when the server reports failure. It shows the status message of the
 * order result stored on the view.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopMyOrderView;

final class OrderRefreshStatusMessage implements Runnable {

    private OrderRefreshTask refresher;

    OrderRefreshStatusMessage(OrderRefreshTask refresher) {
        this.refresher = refresher;
    }

    @Override
    public final void run() {
        WeShopMyOrderView.showMessage(this.refresher.orderView, WeShopMyOrderView.getActivity(this.refresher.orderView), WeShopMyOrderView.getOrderResult(this.refresher.orderView).status.message);
    }
}
