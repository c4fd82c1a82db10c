package unnamed;

import android.view.View;

/**
 * A menu row of the configuration: closes the menu and opens the row's action.
 */
final class MenuActionClickListener implements View.OnClickListener {
	private ActionListAdapter adapter;
	private ActionItem item;

	MenuActionClickListener(ActionListAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// Closes the menu first, then opens the action, whatever the action does.
		adapter.menuBar.toggleMenu();
		ActionLauncher.launch(adapter.activity, item, null);
	}
}
