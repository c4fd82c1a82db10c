package unnamed;

import android.view.View;

/** Opens the action of a home grid cell. */
final class ItemLaunchClickListener implements View.OnClickListener {
	private ItemAdapter adapter;
	private ActionItem item;

	ItemLaunchClickListener(ItemAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	/**
	 * The item is bound at creation, so each cell needs its own listener.
	 */
	public final void onClick(View view) {
		ActionLauncher.launch(adapter.activity, item, null);
	}
}
