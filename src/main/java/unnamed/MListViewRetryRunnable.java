/*
 * Wraps MListView.loadPage for this list so a retry can be handed around as a Runnable.
 */
package unnamed;

import cn.ralrotra.client3104161.view.MListView;

public final class MListViewRetryRunnable implements Runnable {
	private MListView listView;

	public MListViewRetryRunnable(MListView view) {
		listView = view;
	}

	@Override
	public final void run() {
		MListView.loadPage(this.listView);
	}
}
