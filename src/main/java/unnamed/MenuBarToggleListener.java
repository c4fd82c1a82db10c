/*
 * On click of any view, calls toggleMenu on the BaseMenuBar it was built with.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.BaseMenuBar;

public final class MenuBarToggleListener implements View.OnClickListener {

	public MenuBarToggleListener(BaseMenuBar menuBar) {
		this.menuBar = menuBar;

	}

	@Override
	public final void onClick(View view) {
		menuBar.toggleMenu();
	}

	private BaseMenuBar menuBar;

}
