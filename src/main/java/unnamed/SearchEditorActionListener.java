/*
 * Runs a shop search when the keyboard's search, next, go or done action fires in the search box.
 * It hides the keyboard, restores the hint and icon if the box is empty, stores the text as the
 * keyword and, for a non-empty keyword, empties the list, resets to page 1 and runs the load task
 * on a new thread.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopAroundView;

/** 
 * 搜索框软件盘确认监听器
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    
    private WeShopAroundView aroundView;

    public SearchEditorActionListener(WeShopAroundView aroundView) {
        this.aroundView = aroundView;
    }
    
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_DONE) {
            // When the input method is not active, the cursor and hint reset below is skipped as
            // well.
            if (aroundView.inputManager.isActive()) {
                aroundView.inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

                if (WeShopAroundView.getSearchEdit(aroundView).getText().toString().equals("")) {
                    WeShopAroundView.getSearchEdit(aroundView).setHint(R.string.Areas_search_edit);
                    WeShopAroundView.getSearchIcon(aroundView).setVisibility(View.VISIBLE);
                }
                
                WeShopAroundView.getSearchEdit(aroundView).setCursorVisible(false);
            }

            WeShopAroundView.setKeyword(aroundView, WeShopAroundView.getSearchEdit(aroundView).getText().toString());
            
            // An empty keyword starts no load here; SearchTextWatcher already reloads when the box
            // becomes empty.
            if (!WeShopAroundView.getKeyword(aroundView).equals("")) {
                // 清空列表数据重新加载
                WeShopAroundView.setPageIndex(aroundView, 1);
                WeShopAroundView.getShops(aroundView).clear();
                if (WeShopAroundView.getShopAdapter(aroundView) != null) {
                    WeShopAroundView.getShopAdapter(aroundView).notifyDataSetChanged();
                }

                new Thread(WeShopAroundView.getLoadTask(aroundView)).start();
            }

            // True consumes these four actions; any other action id returns false and gets the
            // default handling.
            return true;
        }
        
        return false;
    }
}
