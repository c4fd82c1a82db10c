package unnamed;

import android.view.View;

/**
 * Opens the first action of a grid cell's item.
 */
final class ItemClickListener3 implements View.OnClickListener {
	private final ItemAdapter2 adapter;
	private final MapItem item;

	ItemClickListener3(ItemAdapter2 adapter, MapItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		if (!item.actions.isEmpty()) {
			ActionLauncher.launch(adapter.activity, item.actions.get(0), null);
		}
	}
}
