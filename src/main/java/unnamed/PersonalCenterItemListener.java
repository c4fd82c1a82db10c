package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopPersonalCenterView;

/**
 * Launches the list item's action and flags the personal center to refresh when it comes back into
 * view.
 */
final class PersonalCenterItemListener implements View.OnClickListener {
    private PersonalCenterPageHolder holder;
    private ListItem item;

    PersonalCenterItemListener(PersonalCenterPageHolder holder, ListItem item) {
        this.holder = holder;
        this.item = item;
    }
    
    public final void onClick(View view) {
        ActionLauncher.launch(this.holder.activity, this.item.action, null);
        WeShopPersonalCenterView.accessSetNeedRefresh(this.holder.centerView, true);
    }
}
