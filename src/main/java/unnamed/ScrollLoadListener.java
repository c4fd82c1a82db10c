/*
 * Scroll callback that starts loading the next page of a CListView when the user reaches the
 * bottom.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.CListView;

public final class ScrollLoadListener
  implements OnScrollListener
{
  public ScrollLoadListener(CListView listView)
  {
    this.view = listView;
  }

  // Starts loading the next page once the list is scrolled to its end.
  @Override
  public final void onScroll(int firstVisible, int visibleCount, int totalCount)
  {
    // Example: 10 of 30 rows visible from row 20 gives 20 + 10 = 30, so a load can start unless 20
    // is already the last position, which stops repeated callbacks at the same end from loading
    // twice. A list that fits on one screen never triggers a load.
    if ((visibleCount < totalCount) && (firstVisible + visibleCount == totalCount) && (firstVisible != CListView.getLastPosition(this.view)))
    {
      CListView.setLastPosition(this.view,firstVisible);
      // Loads only while pages remain and no load is running. The refresh flag is cleared and the
      // footer is shown before the load thread starts.
      if ((CListView.getPage(this.view) < CListView.getPageCount(this.view)) && (!CListView.isLoading(this.view)))
      {
        CListView.setRefresh(this.view,false);
        CListView.onLoadMore(this.view);
        CListView.getFooterView(this.view).setVisibility(View.VISIBLE);
        new Thread(CListView.getLoadTask(this.view)).start();
      }
    }
  }

  private CListView view;
}
