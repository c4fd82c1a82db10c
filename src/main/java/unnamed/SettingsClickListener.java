package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3104161.LocalSettingsActivity;

/**
 * The menu's settings row: closes the menu and opens the settings.
 */
final class SettingsClickListener implements View.OnClickListener {
	private ActionListAdapter adapter;

	SettingsClickListener(ActionListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		// toggleMenu closes the menu, which is open while its row can be tapped.
		adapter.menuBar.toggleMenu();
		adapter.activity.startActivity(new Intent(adapter.activity, LocalSettingsActivity.class));
	}
}
