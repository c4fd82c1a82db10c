/*
 * Merges a freshly loaded page into a full list view on the UI thread. It hides the footer, clears
 * the collected items when the view asks for it, and appends the result's map items or, failing
 * those, its sub items. Later pages refresh the existing adapter, while page 1 gets a new adapter.
 * It ends by updating page info and clearing the loading flag that the load task set.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.CListFullView;

import java.util.Iterator;

public final class ListUpdateTask implements Runnable {

	public ListUpdateTask(CListFullView view) {
		listView = view;
	}

	@Override
	public final void run() {
		CListFullView.getFooterView(listView)
				.setVisibility(View.GONE);
		// After clearing, the append below starts both collected lists from empty.
		if (CListFullView.shouldClearItems(listView)) {
			CListFullView
					.getMapItems(listView).clear();
			CListFullView
					.getSubItems(listView).clear();
		} else {
			// When the last collected map item is a ListEntryMarker and there is one page, the
			// wrapped adapter is pointed back at the collected list and refreshed; the cast
			// expects a ListFullAdapter.
			if (CListFullView.getMapItems(listView)
					.size() > 0
					&& CListFullView.getMapItems(
							listView).get(
							CListFullView
									.getMapItems(listView)
									.size() - 1) instanceof ListEntryMarker
					&& CListFullView
							.getTotalPages(listView) == 1) {

				ListFullAdapter adapter = (ListFullAdapter) CListFullView
						.getListView(listView).getWrappedAdapter();
				adapter.items =
						CListFullView
								.getMapItems(listView);
				adapter.notifyDataSetChanged();
			}
			// The same check for sub items, with a SubItemEntryMarker and a SubItemListAdapter.
			if (CListFullView.getSubItems(listView)
					.size() > 0
					&& CListFullView.getSubItems(
							listView).get(
							CListFullView
									.getSubItems(listView)
									.size() - 1) instanceof SubItemEntryMarker
					&& CListFullView
							.getTotalPages(listView) == 1) {
				SubItemListAdapter adapter = (SubItemListAdapter) CListFullView
						.getListView(listView).getWrappedAdapter();
				adapter.items =
						CListFullView
								.getSubItems(listView);
				adapter.notifyDataSetChanged();
			}
		}

		// Map items take precedence: sub items are appended only when the result has no map items.
		// A result with neither adds nothing but still updates page info below.
		if (CListFullView.getResult(listView).mapItems
				.size() > 0) {
			Iterator<MapItem> iterator = CListFullView
					.getResult(listView).mapItems.iterator();
			while (iterator.hasNext()) {
				MapItem mapItem = (MapItem) iterator.next();
				CListFullView
						.getMapItems(listView).add(
								mapItem);
			}
			// Pages after the first reuse the wrapped adapter and notify it, and any failure
			// there, such as a wrong adapter type, is swallowed.
			if (CListFullView
					.getCurrentPage(listView) > 1) {
				try {
					ListFullAdapter adapter = (ListFullAdapter) CListFullView
							.getListView(listView).getWrappedAdapter();
					adapter.items =
							CListFullView
									.getMapItems(listView);
					adapter.notifyDataSetChanged();
				} catch (Exception ex) {

				}
			} else {
				CListFullView
						.getListView(listView)
						.setAdapter(
								new ListFullAdapter(
										listView,
										CListFullView
												.getActivity(listView),
										CListFullView
												.getListStyle(listView),
										CListFullView
												.getMapItems(listView)));
			}
		} else if (CListFullView.getResult(listView).subItems
				.size() > 0) {
			Iterator<SubItem> iterator = CListFullView
					.getResult(listView).subItems.iterator();
			while (iterator.hasNext()) {
				SubItem subItem = (SubItem) iterator.next();
				CListFullView
						.getSubItems(listView).add(
								subItem);
			}
			if (CListFullView
					.getCurrentPage(listView) > 1) {
				try {
					SubItemListAdapter adapter = (SubItemListAdapter) CListFullView
							.getListView(listView).getWrappedAdapter();
					adapter.items =
							CListFullView
									.getSubItems(listView);
					adapter.notifyDataSetChanged();
				} catch (Exception ex) {

				}
			} else {
				CListFullView
						.getListView(listView)
						.setAdapter(
								new SubItemListAdapter(
										listView,
										CListFullView
												.getActivity(listView),
										CListFullView
												.getListStyle(listView),
										CListFullView
												.getSubItems(listView)));
			}
		}

		// The loading flag is cleared last, so scroll listeners cannot start the next page until
		// the merge is done.
		CListFullView.updatePageInfo(listView);
		CListFullView.setLoadingData(listView,
				false);

	}

	private CListFullView listView;
}
