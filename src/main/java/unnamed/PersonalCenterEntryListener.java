/*
 * Click handler for a personal-center entry: it launches the list item's action through the
 * adapter's activity, then sets the center view's need-refresh flag to true.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopPersonalCenterView;

final class PersonalCenterEntryListener implements View.OnClickListener {
    private PersonalCenterAdapter adapter;
    private ListItem item;

    PersonalCenterEntryListener(PersonalCenterAdapter adapter, ListItem item) {
        this.adapter = adapter;
        this.item = item;
    }
    
    public final void onClick(View view) {
        ActionLauncher.launch(this.adapter.activity, this.item.action, null);
        WeShopPersonalCenterView.accessSetNeedRefresh(this.adapter.centerView, true);
    }
}
