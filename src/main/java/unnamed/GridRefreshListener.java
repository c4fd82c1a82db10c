/*
 * On refresh, hands the grid view's current item list to its grid adapter, so the adapter shows
 * whatever the view has collected.
 */
package unnamed;

import cn.ralrotra.client3104161.view.CListGridImgTxtView;

public final class GridRefreshListener implements
		ActionCallback {

	public GridRefreshListener(CListGridImgTxtView view) {
		gridView = view;
	}

	@Override
	public final void onRefresh() {
		CListGridImgTxtView.getGridAdapter(gridView).setItems(
				CListGridImgTxtView.getItems(gridView));
	}

	private CListGridImgTxtView gridView;

}
