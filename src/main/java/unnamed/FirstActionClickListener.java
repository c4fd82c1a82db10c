/*
 * On click, runs the order group's first action through ActionLauncher, using the adapter's
 * activity and the content layout of its order view, with null for the last two arguments.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopMyOrderView;

/**
 * Runs an order's first action at once.
 */
final class FirstActionClickListener implements View.OnClickListener {
	private final OrderListAdapter adapter;
	private final OrderGroup orderGroup;

	FirstActionClickListener(OrderListAdapter adapter, OrderGroup orderGroup) {
		this.adapter = adapter;
		this.orderGroup = orderGroup;
	}

	@Override
	public final void onClick(View v) {
		// get(0) requires the group to have at least one action; an empty list throws here.
		ActionLauncher.runAction(adapter.activity, (ActionItem) orderGroup.actions.get(0), WeShopMyOrderView.getContentLayout(adapter.orderView), null, null);
	}
}
