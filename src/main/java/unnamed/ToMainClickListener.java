/*
 * On click, toggles the menu, then starts the main activity with CLEAR_TOP and SINGLE_TOP. An
 * existing main instance is brought forward and the activities above it finish, rather than a new
 * instance being stacked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3104161.main;

final class ToMainClickListener implements View.OnClickListener {

	ToMainClickListener(ActionListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		this.adapter.menuBar.toggleMenu();
		Intent intent = new Intent(this.adapter.activity,
				main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.adapter.activity.startActivity(intent);
	}

	private ActionListAdapter adapter;
}
