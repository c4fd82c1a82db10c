/*
 * Tapping a sub-item restarts the grid at page 1 with the request's child id set to that sub-item.
 * It sets the reset flag so that GridRefreshTask clears the old items, shows the progress dialog
 * and runs the grid's load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.CListGridView;

final class ChildClickListener
  implements View.OnClickListener
{
  ChildClickListener(ChildAdapter childAdapter, SubItem subItem)
  {
    this.adapter = childAdapter;
    this.subItem = subItem;
  }

  @Override
  public final void onClick(View clicked)
  {
    CListGridView.setPage(this.adapter.view, 1);
    CListGridView.getRequest(this.adapter.view).childId = this.subItem.id;
    CListGridView.setShouldReset(this.adapter.view, true);
    CListGridView.getProgressDialog(this.adapter.view).show();
    new Thread(CListGridView.getLoadTask(this.adapter.view)).start();
  }

  private SubItem subItem;

  private ChildAdapter adapter;
}
