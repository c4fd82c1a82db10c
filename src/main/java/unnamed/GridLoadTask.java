/*
 * Background runnable that fetches one page of grid data. It sets the grid's loading flag, stores
 * the API result on the grid, and on success hands off to the grid's success handler. On a failed
 * status or an exception it dismisses the progress dialog, clears the loading flag, and posts a
 * ShowResultTask or a ShowErrorDialogTask to the grid's UI handler.
 */
package unnamed;

import cn.ralrotra.client3104161.view.CListGridView;

public final class GridLoadTask implements Runnable {
	final CListGridView view;

	public GridLoadTask(CListGridView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		CListGridView.setLoading(this.view, true);
		try {
			CListGridView.setResult(this.view, ApiClient.getListData(
					CListGridView.getActivity(this.view), 
					CListGridView.getRequest(this.view),
					"", CListGridView.getPage(this.view), 0,
					CListGridView.getParams(this.view)));
			// This is cleared before the status is checked, so a first response with a failed
			// status still ends the first load.
			CListGridView.setFirstLoad(this.view, false);
			// A failed status is shown on the UI thread after the progress dialog is closed.
			if (!CListGridView.getResult(this.view).status.success) {
				CListGridView.getProgressDialog(this.view).dismiss();
				CListGridView.setLoading(this.view, false);
				StatusResult status = CListGridView.getResult(this.view).status;
				String msg = CListGridView.getResult(this.view).status.message;
				ShowResultTask st = new ShowResultTask(this, status,
						msg);
				CListGridView.getUiHandler(this.view).post(st);
			} else {
				CListGridView.onLoadSuccess(this.view);
			}
		} catch (Exception exception) {
			CListGridView.getProgressDialog(this.view).dismiss();
			CListGridView.setLoading(this.view, false);
			CListGridView.getUiHandler(this.view).post(
					new ShowErrorDialogTask(this, exception));
		}

	}
}
