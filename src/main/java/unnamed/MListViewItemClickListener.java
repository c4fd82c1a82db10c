/*
 * Launches the captured item's action from the list's activity when its row is clicked, passing
 * null as the third argument.
 */
package unnamed;

import android.view.View;

final class MListViewItemClickListener implements View.OnClickListener {
    private MListViewAdapter adapter;
    private ListItem item;

    MListViewItemClickListener(MListViewAdapter adapter, ListItem item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public final void onClick(View view) {
        ActionLauncher.launch(this.adapter.listView.getActivity(), this.item.action, null);
    }
}
