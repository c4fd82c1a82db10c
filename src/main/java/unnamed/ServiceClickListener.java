package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3104161.OptionListActivity;

/**
 * The menu's "More" row: closes the menu and opens the option list.
 */
final class ServiceClickListener implements View.OnClickListener {
	private ActionListAdapter adapter;

	ServiceClickListener(ActionListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		// toggleMenu closes the menu, which is open while its row can be tapped.
		adapter.menuBar.toggleMenu();
		adapter.activity.startActivity(new Intent(adapter.activity, OptionListActivity.class).putExtra("isExtends", true));
	}
}
