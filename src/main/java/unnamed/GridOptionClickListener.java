/*
 * Tapping an option row stores its action as the grid's current action and only then calls the
 * grid's action-changed handler, so the handler runs after the new action is set.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.CListGridView;

final class GridOptionClickListener
  implements View.OnClickListener
{
  GridOptionClickListener(GridOptionAdapter optionAdapter, ActionItem actionItem)
  {
    this.adapter = optionAdapter;
    this.action = actionItem;
  }

  @Override
  public final void onClick(View clicked)
  {
    CListGridView.setCurrentAction(this.adapter.view, this.action);
    CListGridView.onActionChanged(adapter.view);
  }

  private ActionItem action;

  private GridOptionAdapter adapter;
}
