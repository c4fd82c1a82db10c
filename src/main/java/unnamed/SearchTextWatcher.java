/*
 * Watches the search box text and, when it becomes empty, clears the keyword, empties the shop
 * list, resets to page 1 and runs the load task on a new thread. Non-empty edits do nothing here;
 * searches start from SearchEditorActionListener.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3104161.view.WeShopAroundView;

/** 
 * 搜索框文本修改事件监听器
 */
public final class SearchTextWatcher implements TextWatcher {
    
    private WeShopAroundView aroundView;

    public SearchTextWatcher(WeShopAroundView aroundView) {
        this.aroundView = aroundView;
    }

    @Override
    public final void afterTextChanged(Editable s) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Length is never negative, so this test means the box was just emptied, for example by
        // deleting its last character.
        if (s.length() <= 0) {
            WeShopAroundView.setKeyword(aroundView, "");
            
            // 清空列表数据重新加载
            WeShopAroundView.setPageIndex(aroundView, 1);
            WeShopAroundView.getShops(aroundView).clear();
            if (WeShopAroundView.getShopAdapter(aroundView) != null) {
                WeShopAroundView.getShopAdapter(aroundView).notifyDataSetChanged();
            }

            new Thread(WeShopAroundView.getLoadTask(aroundView)).start();
        }
    }
}
