/*
 * Prepares the search box for typing when tapped: it shows the cursor, removes the hint and hides
 * the search icon, undoing what the scroll and editor listeners set for an empty box.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopAroundView;

/** 
 * 搜索框点击监听器
 */
public final class SearchBoxClickListener implements View.OnClickListener {
    
    private WeShopAroundView aroundView;

    public SearchBoxClickListener(WeShopAroundView aroundView) {
        this.aroundView = aroundView;
    }
    
    @Override
    public final void onClick(View v) {
        WeShopAroundView.getSearchEdit(aroundView).setCursorVisible(true);
        WeShopAroundView.getSearchEdit(aroundView).setHint(null);
        WeShopAroundView.getSearchIcon(aroundView).setVisibility(View.GONE);
    }

}
