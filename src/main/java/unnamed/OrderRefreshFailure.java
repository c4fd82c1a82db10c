/*
 * Posted by OrderRefreshTask when loading orders throws. It shows the exception's message through
 * the order view and its activity.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopMyOrderView;

final class OrderRefreshFailure implements Runnable {

    private OrderRefreshTask refresher;
    private Exception error;

    OrderRefreshFailure(OrderRefreshTask refresher, Exception error) {
        this.refresher = refresher;
        this.error = error;
    }

    @Override
    public final void run() {
        WeShopMyOrderView.showMessage(this.refresher.orderView, WeShopMyOrderView.getActivity(this.refresher.orderView), this.error.getMessage());
    }
}
