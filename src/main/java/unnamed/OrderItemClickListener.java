/*
 * Handles taps for two kinds of row, chosen by which constructor built the listener: a detail line
 * opens its product action at once, while an order of the list fetches that order's detail on a
 * new thread and posts either the binding or the server's message to the view's UI handler.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopMyOrderView;

/**
 * A tap on an order of the list loads its detail and shows it; a tap on a product line of the
 * detail opens the product.
 */
final class OrderItemClickListener implements View.OnClickListener {
	private OrderListAdapter listAdapter;
	private OrderGroup orderGroup;
	private WeShopOrderAdapter detailAdapter;
	private OrderItem item;

	OrderItemClickListener(OrderListAdapter adapter, OrderGroup orderGroup) {
		this.listAdapter = adapter;
		this.orderGroup = orderGroup;
	}

	OrderItemClickListener(WeShopOrderAdapter adapter, OrderItem item) {
		this.detailAdapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// Only the detail constructor sets detailAdapter, so a non-null one marks a product line
		// of the detail.
		if (detailAdapter != null) {
			ActionLauncher.launch(detailAdapter.activity, item.product, null);
			return;
		}
		final WeShopMyOrderView view = listAdapter.orderView;
		new Thread(new Runnable() {
			public void run() {
				try {
					// The query names the order by id, so an order with id 42 sends "OID=42".
					final OrderData data = ApiClient.loadOrderDetail(listAdapter.activity, "OID=" + orderGroup.id);
					WeShopMyOrderView.getUiHandler(view).post(new Runnable() {
						public void run() {
							if (data.status.success) {
								new WeShopMyOrderBinder(view).setOrderData(data);
							} else {
								WeShopMyOrderView.showMessage(view, listAdapter.activity, data.status.message);
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
