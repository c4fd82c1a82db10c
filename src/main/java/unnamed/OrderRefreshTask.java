/*
 * Loads one page of the user's orders. It sets the loading flag and asks ApiClient for 20 orders
 * at the view's current page index, using the activity's action parameters. The result is stored
 * on the view. On success it hands off to onOrdersLoaded. A reported failure or an exception
 * clears the flag and posts a message runnable to the UI handler.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopMyOrderView;

/**
 * 订单数据刷新
 */
public final class OrderRefreshTask implements Runnable {

    final WeShopMyOrderView orderView;

    public OrderRefreshTask(WeShopMyOrderView orderView) {
        this.orderView = orderView;
    }

    @Override
    public final void run() {
        WeShopMyOrderView.setLoading(this.orderView, true);
        try {
            // The result is stored before it is checked because both OrderRefreshStatusMessage and
            // onOrdersLoaded read it back from the view.
            WeShopMyOrderView.setOrderResult(this.orderView, ApiClient.loadMyOrders(WeShopMyOrderView.getActivity(this.orderView), WeShopMyOrderView.getActivity(this.orderView).actionItem.actionParam, 20, WeShopMyOrderView.getPageIndex(this.orderView)));
            if (!WeShopMyOrderView.getOrderResult(this.orderView).status.success) {
                // On a server-side failure the status message is shown on the UI thread, and the
                // flag is cleared so a later refresh can run.
                WeShopMyOrderView.setLoading(this.orderView, false);
                WeShopMyOrderView.getUiHandler(this.orderView).post(new OrderRefreshStatusMessage(this));
            } else {
                WeShopMyOrderView.onOrdersLoaded(this.orderView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            WeShopMyOrderView.setLoading(this.orderView, false);
            WeShopMyOrderView.getUiHandler(this.orderView).post(new OrderRefreshFailure(this, e));
        }
    }
}
