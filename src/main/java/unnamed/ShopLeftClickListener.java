package unnamed;

import android.view.View;

/**
 * Opens the action of the product in the left cell of a shop home row.
 */
final class ShopLeftClickListener implements View.OnClickListener {
	private final ShopHomeAdapter adapter;
	private final ListItem item;

	ShopLeftClickListener(ShopHomeAdapter adapter, ListItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// The item is fixed when the listener is built, so a rebound row needs a new listener.
		ActionLauncher.launch(adapter.activity, item.action, null);
	}
}
