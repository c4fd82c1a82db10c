package unnamed;

import cn.ralrotra.client3104161.view.WeShopLogisticView;

/**
 * Shows the logistics of the chosen package, or the server's message, on the UI thread.
 */
final class LogisticResultRunnable implements Runnable {
	private final LogisticQueryRunnable query;
	private final LogisticInfo info;

	LogisticResultRunnable(LogisticQueryRunnable query, LogisticInfo info) {
		this.query = query;
		this.info = info;
	}

	@Override
	public final void run() {
		// Must run on the UI thread; showInfo gets the info whatever its status.
		query.clickListener.logisticView.showInfo(info);
	}
}
