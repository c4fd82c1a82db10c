package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopPersonalCenterView;

/**
 * Same behaviour as PersonalCenterItemListener: launch the item's action, then mark the personal
 * center as needing a refresh.
 */
final class PersonalCenterEntryListener implements View.OnClickListener {
    private PersonalCenterPageHolder holder;
    private ListItem item;

    PersonalCenterEntryListener(PersonalCenterPageHolder holder, ListItem item) {
        this.holder = holder;
        this.item = item;
    }
    
    public final void onClick(View view) {
        ActionLauncher.launch(this.holder.activity, this.item.action, null);
        WeShopPersonalCenterView.accessSetNeedRefresh(this.holder.centerView, true);
    }
}
