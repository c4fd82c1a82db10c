/*
 * Fetches one page of 20 items for MListView, updates its paging state and shows the items.
 * Failures and exceptions become toasts posted through the list's handler.
 */
package unnamed;

import cn.ralrotra.client3104161.view.MListView;

public final class MListViewLoadTask implements Runnable {
    final MListView listView;


    public MListViewLoadTask(final MListView view) {
        this.listView = view;
    }

    @Override
    public final void run() {
        try {
            listView.result = ApiClient.fetchList(listView.getActivity(), listView.action.requestUrl, listView.page, 20);

            if (!listView.result.status.success){
                listView.handler.post(new LoadMessageToast(this));
            } else if (listView.result.items.size() > 0){
                // Without pageInfo, page, totalCount and hasMore keep their old values.
                if (listView.result.pageInfo != null) {
                    listView.page = listView.result.pageInfo.pageNo;
                    listView.totalCount = listView.result.pageInfo.totalCount;
                    // This is ceiling division by the page size: 45 items give (45 + 19) / 20 = 3
                    // pages, so page 2 still has more.
                    listView.lastPage = (listView.totalCount + 19) / 20;
                    // hasMore is true while pages remain after the returned one.
                    if (listView.page < listView.lastPage)
                        listView.listView.hasMore = true;
                    else {
                        listView.listView.hasMore = false;
                    }
                }

                listView.showItems();
            }
        } catch (Exception e) {
            e.printStackTrace();
            listView.handler.post(new LoadErrorToast(this, e));
        }
    }

}
