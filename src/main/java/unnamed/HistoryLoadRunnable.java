package unnamed;

import cn.ralrotra.client3104161.view.WeShopMessageHistroyListView;

/**
 * Loads the first page of the message history off the main thread and hands it to the list.
 */
final class HistoryLoadRunnable implements Runnable {
	private final HistoryListLoader loader;

	HistoryLoadRunnable(HistoryListLoader loader) {
		this.loader = loader;
	}

	public void run() {
		MessageHistory history = null;
		try {
			// Page 1, 20 entries per page.
			history = ApiClient.getMessageHistory(loader.listView.getContext(), 1, 20);
		} catch (Exception e) {
			ApiClient.logError("HistoryLoadRunnable", "history failed", e);
		}
		// Called on failure too, with a null history, so the list always hears back.
		WeShopMessageHistroyListView.showHistory(loader.listView, history);
	}
}
