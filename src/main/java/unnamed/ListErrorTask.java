package unnamed;

import cn.ralrotra.client3104161.view.CListFullView;

/**
 * After a list load threw: shows why, and turns the list's footer into a retry.
 */
final class ListErrorTask implements Runnable {
	private final ListLoadTask task;
	private final Exception exception;

	ListErrorTask(ListLoadTask task, Exception exception) {
		this.task = task;
		this.exception = exception;
	}

	@Override
	public final void run() {
		// A null exception message is shown as the text "null" rather than failing.
		ActionLauncher.showMessage(CListFullView.getActivity(task.listView), String.valueOf(exception.getMessage()), null);
		// The retry callback is set before the footer is marked failed.
		CListFullView.getListView(task.listView).setLoadCallback(new ListFooterRetryListener(task.listView));
		CListFullView.getListView(task.listView).failLoadMore();
	}
}
