/*
 * UI-side step that merges a freshly loaded page into the grid. When the reset flag is set it
 * clears the old items first. It shows or updates the info text, then appends either map items or
 * sub-items from the result, creating a new adapter on page 1 and refreshing the existing one on
 * later pages. Finally it clears the loading flag, passes the result to the activity and dismisses
 * the progress dialog.
 */
package unnamed;

import cn.ralrotra.client3104161.view.CListGridView;

import java.util.Iterator;

public final class GridRefreshTask implements Runnable {
	private CListGridView view;

	public GridRefreshTask(CListGridView view) {
		this.view = view;
	}

	// Appends the loaded page to the grid and refreshes or creates its adapter.
	@Override
	public final void run() {
		// ChildClickListener sets this flag, so a filtered page replaces the old lists instead of
		// extending them.
		if (CListGridView.shouldReset(this.view)) {
			CListGridView.getMapItems(this.view).clear();
			CListGridView.getSubItems(this.view).clear();
		}
		// Empty lists mean this is the first batch, which gets showInfo. When earlier items
		// remain, updateInfo is used instead.
		if ((CListGridView.getMapItems(this.view).size() <= 0)
				&& (CListGridView.getSubItems(this.view).size() <= 0))
			this.view.showInfo(CListGridView.getResult(this.view).info);
		else {
			CListGridView.updateInfo(this.view, CListGridView.getResult(this.view).info);
		}
		// Map items take priority. When the result has any map items, its sub-items are ignored
		// for this page.
		if (CListGridView.getResult(this.view).mapItems.size() > 0) {
			Iterator mapIterator = CListGridView.getResult(this.view).mapItems.iterator();
			while (mapIterator.hasNext()) {
				MapItem mapItem = (MapItem) mapIterator.next();
				CListGridView.getMapItems(this.view).add(mapItem);
			}
			// Past page 1 the adapter already exists, so its list is pointed at the grid's list
			// and redrawn. If the grid holds the other adapter type, the cast throws, the
			// exception is caught, and the adapter is left unchanged.
			if (CListGridView.getPage(this.view) > 1) {
				try
				{
					MapItemGridAdapter itemAdapter = (MapItemGridAdapter)CListGridView.getGridView(this.view).getAdapter();
					itemAdapter.items = CListGridView.getMapItems(this.view);
					itemAdapter.notifyDataSetChanged();
				}
				catch (Exception exception) { }
			} else {
				// On page 1 a new adapter is built, and it reads the grid's map-item list itself.
				CListGridView.getGridView(this.view).setAdapter(new MapItemGridAdapter(this.view, CListGridView.getActivity(this.view)));
			}
		}
		else if (CListGridView.getResult(this.view).subItems.size() > 0) {
			Iterator subIterator = CListGridView.getResult(this.view).subItems
					.iterator();
			while (subIterator.hasNext()) {
				SubItem subItem = (SubItem) subIterator.next();
				CListGridView.getSubItems(this.view).add(subItem);
			}
			// The same page rule as for map items applies to sub-items and ChildAdapter.
			if (CListGridView.getPage(this.view) > 1) {
				try
				{
					ChildAdapter childAdapter = (ChildAdapter)CListGridView.getGridView(this.view).getAdapter();
					childAdapter.subItems = CListGridView.getSubItems(this.view);
					childAdapter.notifyDataSetChanged();
				}
				catch (Exception exception)
				{
				}
			} else {
				CListGridView.getGridView(this.view).setAdapter(new ChildAdapter(this.view, CListGridView.getActivity(this.view)));
			}
		}
		// The loading flag is cleared here, at the end of a successful load. The failure paths in
		// GridLoadTask clear it themselves.
		CListGridView.setLoading(this.view, false);
		CListGridView.getActivity(this.view).applyResult(CListGridView.getResult(this.view));
		CListGridView.getProgressDialog(this.view).dismiss();
	}
}
