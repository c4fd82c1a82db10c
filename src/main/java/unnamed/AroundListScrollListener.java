/*
 * Reacts to scrolling of the shop list. While the scroll state is positive it hides the search
 * cursor and, for an empty box, restores the hint and icon; on reaching the bottom it advances the
 * page and runs the view's load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopAroundView;

/** 
 * 周边美食列表下滑事件监听器
 */
public final class AroundListScrollListener implements OnScrollListener {
    
    private WeShopAroundView aroundView;

    public AroundListScrollListener(WeShopAroundView aroundView) {
        this.aroundView = aroundView;
    }
    
    @Override
    public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        ApiClient.log("ZhuiDebug", "listener.getScrollState()" + WeShopAroundView.getScrollListener(aroundView).getScrollState());

        if (WeShopAroundView.getScrollListener(aroundView).getScrollState() > 0) {
            WeShopAroundView.getSearchEdit(aroundView).setCursorVisible(false);

            if (WeShopAroundView.getSearchEdit(aroundView).getText().toString().equals("")) {
                WeShopAroundView.getSearchEdit(aroundView).setHint(R.string.Areas_search_edit);
                WeShopAroundView.getSearchIcon(aroundView).setVisibility(View.VISIBLE);
            }
        }

        // Fires once per arrival at the bottom of a list longer than the screen: first 12, visible
        // 8, total 20 triggers, and a repeat call with first 12 is ignored.
        if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount
                && firstVisibleItem != WeShopAroundView.getLastVisibleIndex(aroundView)) {
            WeShopAroundView.setLastVisibleIndex(aroundView, firstVisibleItem);

            // The loading flag keeps a second page from starting while one is still being fetched.
            if (WeShopAroundView.getPageIndex(aroundView) < WeShopAroundView.getPageCount(aroundView) && !WeShopAroundView.isLoading(aroundView)) {
                WeShopAroundView.setReload(aroundView, false);
                WeShopAroundView.nextPage(aroundView);

                new Thread(WeShopAroundView.getLoadTask(aroundView)).start();
            }
        }
    }
}
