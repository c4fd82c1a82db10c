/*
 * Holds the adapter and one cell's MapItem; a click launches through the adapter's activity, with
 * null as the third argument.
 */
package unnamed;

import android.view.View;

/**
 * Opens the first action of a grid cell's item.
 */
final class MapItemClickListener implements View.OnClickListener {
	private final MapItemGridAdapter adapter;
	private final MapItem item;

	MapItemClickListener(MapItemGridAdapter adapter, MapItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// An item without actions ignores the click instead of failing on get(0).
		if (!item.actions.isEmpty()) {
			ActionLauncher.launch(adapter.activity, item.actions.get(0), null);
		}
	}
}
