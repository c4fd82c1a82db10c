/*
 * Fetches one page of a full list view off the UI thread and stores the result on the view. A
 * successful status hands off to CListFullView.postUpdate. A failed status, or any exception,
 * clears the loading flag and posts a task to the UI handler that shows the message or the error.
 */
package unnamed;

import cn.ralrotra.client3104161.view.CListFullView;

public final class ListLoadTask implements Runnable {
	public ListLoadTask(CListFullView view) {
		listView = view;
	}

	@Override
	public final void run() {
		// The flag is set first so that scroll listeners, which check isLoadingData, start no
		// second load while this one runs.
		CListFullView.setLoadingData(listView, true);
		try {
			CListFullView.setResult(
					listView,
					ApiClient.loadList(
							CListFullView
									.getActivity(listView),
							CListFullView
									.getModuleId(listView),
							"",
							CListFullView
									.getCurrentPage(listView),
							0,
							CListFullView
									.getParams(listView)));
			CListFullView
					.setFirstLoad(listView, false);
			if (CListFullView.getResult(
					listView).status.success)
				CListFullView.postUpdate(listView);
			else {
				CListFullView.setLoadingData(listView, false);
				StatusResult status = CListFullView
						.getResult(listView).status;
				String message = CListFullView
						.getResult(listView).status.message;
				CListFullView
						.getUiHandler(listView).post(
								new ListAdapterUpdateTask(this, status, message));
			}
		} catch (Exception ex) {
			// The flag is reset here and after a failed status. On success the update task resets it.
			CListFullView.setLoadingData(listView,
					false);
			CListFullView
					.getUiHandler(listView)
					.post(new ListErrorTask(this, ex));

		}
	}

	final CListFullView listView;


}
