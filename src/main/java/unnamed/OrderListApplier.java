/*
 * Applies a loaded page of orders to the list. It hides the loading view and appends the result's
 * groups to the view's accumulated list. It then either refreshes the existing adapter or creates
 * a new one and sets it on the list view, and finally clears the loading flag.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopMyOrderView;

import java.util.ArrayList;

/**
 * 订单数据展示
 */
public final class OrderListApplier implements Runnable {

    private WeShopMyOrderView orderView;

    public OrderListApplier(WeShopMyOrderView orderView) {
        this.orderView = orderView;
    }

    @Override
    public final void run() {
        WeShopMyOrderView.getLoadingView(this.orderView).setVisibility(View.GONE);

        if (WeShopMyOrderView.getOrderResult(this.orderView).orders.size() > 0) {
            for (OrderGroup group : (ArrayList<OrderGroup>) WeShopMyOrderView.getOrderResult(this.orderView).orders) {
                WeShopMyOrderView.getOrderGroups(this.orderView).add(group);
            }

            // Pages after the first keep the existing adapter, point it at the accumulated list
            // and notify it. Page 1 gets a new adapter over that list.
            if (WeShopMyOrderView.getPageIndex(this.orderView) > 1) {
                WeShopMyOrderView.getOrderAdapter(this.orderView).items = WeShopMyOrderView.getOrderGroups(this.orderView);
                WeShopMyOrderView.getOrderAdapter(this.orderView).notifyDataSetChanged();
            } else {
                WeShopMyOrderView.setOrderAdapter(this.orderView, new OrderListAdapter(this.orderView, WeShopMyOrderView.getActivity(this.orderView), WeShopMyOrderView.getAdapterOptions(this.orderView), WeShopMyOrderView.getOrderGroups(this.orderView)));
                WeShopMyOrderView.getListView(this.orderView).setAdapter(WeShopMyOrderView.getOrderAdapter(this.orderView));
            }
        }

        // The flag is cleared even when the page had no orders, so the next refresh can run.
        WeShopMyOrderView.setLoading(this.orderView, false);
    }
}
