package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.CListGridView;

/**
 * Makes the tapped action current and lets the view react to the change.
 */
final class OptionClickListener2
  implements View.OnClickListener
{
  OptionClickListener2(OptionAdapter2 optionAdapter, ActionItem actionItem)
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

  private OptionAdapter2 adapter;
}
