/*
 * Turns a dialog item index into either one of a status's actions or a reload of the grid. It uses
 * the grid, status and context passed in at construction.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client3104161.view.CListGridView;

public final class ItemDialogClickListener
  implements DialogInterface.OnClickListener
{
  public ItemDialogClickListener(CListGridView gridView, StatusResult status, Context context, CharSequence[] items)
  {
    this.view = gridView;
    this.status = status;
    this.context = context;
    this.items = items;
  }

  // Entries for the actions launch them; the entry after them reloads unless retrying is disabled.
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Example with three actions: indexes 0 to 2 launch those actions, index 3 starts the load
    // task on a new thread without showing a progress dialog, and a higher index matches neither
    // test. When retrying is disabled, index 3 falls to the last branch too.
    if (which < this.status.actions.size())
      ActionLauncher.launch(this.context, (ActionItem)this.status.actions.get(which), null);
    else if ((which == this.status.actions.size()) && (!this.status.retryDisabled))
      new Thread(CListGridView.getLoadTask(this.view)).start();
    else {
      CharSequence[] items = this.items;
    }
  }

  private CharSequence[] items;

  private Context context;

  private StatusResult status;

  private CListGridView view;
}
