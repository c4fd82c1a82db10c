/*
 * Each time its load callback fires, asks the grid view to reload its data through
 * CListGridImgTxtView.reload.
 */
package unnamed;

import cn.ralrotra.client3104161.view.CListGridImgTxtView;

public final class GridRetryListener implements LoadCallback {

	public GridRetryListener(CListGridImgTxtView view) {
		gridView = view;
	}

	@Override
	public final void onLoad() {
		CListGridImgTxtView.reload(gridView);
	}

	private CListGridImgTxtView gridView;

}
