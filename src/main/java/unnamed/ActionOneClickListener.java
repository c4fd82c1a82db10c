package unnamed;

import android.view.View;

/**
 * Opens the first action of a line of an order's detail.
 */
final class ActionOneClickListener implements View.OnClickListener {
	private final WeShopOrderAdapter adapter;
	private final OrderItem item;

	ActionOneClickListener(WeShopOrderAdapter adapter, OrderItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// The line must have at least one action; no InnerItem is passed.
		ActionLauncher.launch(adapter.activity, (ActionItem) item.actions.get(0), null);
	}
}
