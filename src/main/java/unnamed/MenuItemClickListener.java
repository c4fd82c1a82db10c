/*
 * On click, forwards to the menu bar's callback through onMenuClick. When no callback is set, the
 * click does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.BaseMenuBar;

final class MenuItemClickListener implements View.OnClickListener {

	MenuItemClickListener(ActionListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		if (BaseMenuBar.getMenuCallback(this.adapter.menuBar) != null)
			BaseMenuBar.getMenuCallback(this.adapter.menuBar).onMenuClick();

	}

	private ActionListAdapter adapter;
}
