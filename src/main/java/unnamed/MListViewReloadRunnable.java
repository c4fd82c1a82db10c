/*
 * Wraps MListView.loadPage for this list so the reload can be handed around as a Runnable.
 */
package unnamed;

import cn.ralrotra.client3104161.view.MListView;

public final class MListViewReloadRunnable implements Runnable {
	private MListView listView;

	public MListViewReloadRunnable(MListView view) {
		listView = view;
	}

	@Override
	public final void run() {
		MListView.loadPage(this.listView);
	}
}
