/*
 * Merges a fetched page into MListView's items and attaches or refreshes the adapter. Pages after
 * the first are appended, while page 1 replaces the list.
 */
package unnamed;

import cn.ralrotra.client3104161.view.MListView;

public final class MListViewDataUpdater implements Runnable {
    private MListView listView;

    public MListViewDataUpdater(final MListView view) {
        this.listView = view;
    }

    @Override
    public final void run() {
        if (listView.page > 1)
            listView.items.addAll(listView.result.items);
        else {
            listView.items = listView.result.items;
        }
        // The adapter is created once; later calls repoint its items and notify it of the change.
        if (listView.adapter == null) {
            listView.adapter = new MListViewAdapter(listView, listView.getActivity(), listView.adapteroptions, listView.items);
            listView.listView.setAdapter(listView.adapter);
        } else {
            listView.adapter.items = listView.items;
            listView.adapter.notifyDataSetChanged();
        }
    }
}
