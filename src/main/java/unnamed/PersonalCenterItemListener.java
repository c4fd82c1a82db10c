/*
 * Click handler for a personal-center list item; the click launches the item's action with the
 * adapter's activity and then marks the center view as needing a refresh.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopPersonalCenterView;

final class PersonalCenterItemListener implements View.OnClickListener {
    private PersonalCenterAdapter adapter;
    private ListItem item;

    PersonalCenterItemListener(PersonalCenterAdapter adapter, ListItem item) {
        this.adapter = adapter;
        this.item = item;
    }
    
    public final void onClick(View view) {
        ActionLauncher.launch(this.adapter.activity, this.item.action, null);
        WeShopPersonalCenterView.accessSetNeedRefresh(this.adapter.centerView, true);
    }
}
