/*
 * Finishes a shop load: it copies paging from the latest result, attaches or refreshes the list
 * adapter over the getShops list, passes the result's actionData to the activity and ends the
 * loading state, or else shows the result's error message.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopAroundView;

/**
 * 获取商家列表任务成功更新界面的runnable
 *
 */
public final class AroundShopsUpdateRunnable implements Runnable {
    
    private WeShopAroundView aroundView;
    
    public AroundShopsUpdateRunnable(WeShopAroundView aroundView) {
    	this.aroundView = aroundView;
    }

    /**
     * Runs on the UI thread. The adapter is created on the first success and only notified
     * afterwards. Loading ends either way, so a failed page can be asked for again.
     */
    @Override
    public final void run() {
        ApiClient.log("ZhuiDebug", "aroundShops.size()=" + WeShopAroundView.getShops(aroundView).size());
        
        if (WeShopAroundView.getShopResult(aroundView).status.success) {
            // A null pageInfo keeps the index and count that were already stored.
            if (WeShopAroundView.getShopResult(aroundView).pageInfo != null) {
                WeShopAroundView.setPageIndex(aroundView, WeShopAroundView.getShopResult(aroundView).pageInfo.pageIndex);
                WeShopAroundView.setPageCount(aroundView, WeShopAroundView.getShopResult(aroundView).pageInfo.pageCount);
            }

            if (WeShopAroundView.getShopAdapter(aroundView) == null) {
                // The object from getScrollListener is passed as the adapter's options, and
                // getShops is shared, so later appends need only a notify.
                WeShopAroundView.setShopAdapter(aroundView, new AroundShopAdapter(
                        aroundView, WeShopAroundView.getActivity(aroundView), WeShopAroundView.getScrollListener(aroundView),
                        WeShopAroundView.getShops(aroundView), WeShopAroundView.getShopListView(aroundView)));
                WeShopAroundView.getShopListView(aroundView).setAdapter(WeShopAroundView.getShopAdapter(aroundView));
            } else {
                WeShopAroundView.getShopAdapter(aroundView).notifyDataSetChanged();
            }

            // Runs before loading ends, so the flag is still set while the activity applies the
            // data.
            WeShopAroundView.getActivity(aroundView).applyResult(WeShopAroundView.getShopResult(aroundView).actionData);

            WeShopAroundView.setLoading(aroundView, false);
        } else {
            WeShopAroundView.setLoading(aroundView, false);
            WeShopAroundView.showError(aroundView, WeShopAroundView.getActivity(aroundView), WeShopAroundView.getShopResult(aroundView).status.message);
        }
    }
}
