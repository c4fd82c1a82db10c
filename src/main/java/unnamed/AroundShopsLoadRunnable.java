/*
 * Fetches one page of nearby shops off the UI thread, handing view work to runOnUiThread and
 * postShopsUpdate. It asks ApiClient for ten shops of the selected area, or area 0 when none is
 * selected, with the current keyword, page index and the action's query. A successful page updates
 * the page index and count and appends its shops on the UI thread. The loading flag set at the
 * start stays set until the update, or the catch below, clears it.
 */
package unnamed;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopAroundView;

/**
 * 获取商家列表任务
 *
 */
public final class AroundShopsLoadRunnable implements Runnable {
    
    private WeShopAroundView aroundView;
    
    public AroundShopsLoadRunnable(WeShopAroundView aroundView) {
    	this.aroundView = aroundView;
    }

    @Override
    public final void run() {
        // Set first so the scroll listener sees a load in progress and does not start another.
        WeShopAroundView.setLoading(aroundView, true);

        try {
            if (WeShopAroundView.getSelectedArea(aroundView) != null) {
                String query = WeShopAroundView.getAction(aroundView).actionParam;
            	WeShopAroundView.setShopResult(aroundView, ApiClient.getAroundShops(WeShopAroundView.getActivity(aroundView),
                        WeShopAroundView.getSelectedArea(aroundView).id,
                        WeShopAroundView.getKeyword(aroundView),
                        WeShopAroundView.getPageIndex(aroundView),
                        10, query));
            } else {
                String query = WeShopAroundView.getAction(aroundView).actionParam;
            	WeShopAroundView.setShopResult(aroundView, ApiClient.getAroundShops(WeShopAroundView.getActivity(aroundView),
                        0, WeShopAroundView.getKeyword(aroundView),
                        WeShopAroundView.getPageIndex(aroundView), 10, query));
            }

            if (WeShopAroundView.getShopResult(aroundView).status.success) {
                // Values from the response replace the requested ones.
                WeShopAroundView.setPageIndex(aroundView, WeShopAroundView.getShopResult(aroundView).pageInfo.pageIndex);
                WeShopAroundView.setPageCount(aroundView, WeShopAroundView.getShopResult(aroundView).pageInfo.pageCount);

                if (WeShopAroundView.getShopResult(aroundView) != null) {
                    if (WeShopAroundView.getShopResult(aroundView).shops.size() > 0) {
                        // The shown list grows on the UI thread, just before the update runnable
                        // tells its adapter.
                        final AroundShopsResult result = WeShopAroundView.getShopResult(aroundView);
                        // The result is held in a local so the UI thread appends this page even if
                        // a later load replaces getShopResult first.
                        WeShopAroundView.getActivity(aroundView).runOnUiThread(new Runnable() {
                            public void run() {
                                for (int i = 0; i < result.shops.size(); i++) {
                                    WeShopAroundView.getShops(aroundView).add(result.shops.get(i));
                                }
                            }
                        });
                    }
                }
            }
            
            // The UI update is posted even for a failed status so the error can be shown.
            // Exceptions skip it, ending the load and showing that the fetch failed.
            WeShopAroundView.postShopsUpdate(aroundView);
        } catch (Exception e) {
            e.printStackTrace();
            // Cleared here because postShopsUpdate is skipped, so nothing else ends the loading
            // state for this run.
            WeShopAroundView.setLoading(aroundView, false);
            WeShopAroundView.getActivity(aroundView).runOnUiThread(new Runnable() {
                public void run() {
                    WeShopAroundView.showError(aroundView, WeShopAroundView.getActivity(aroundView), WeShopAroundView.getActivity(aroundView).getString(R.string.member_fetch_fail));
                }
            });
        }
    }
}
