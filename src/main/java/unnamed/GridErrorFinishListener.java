/*
 * Negative button of the load-error dialog built by ShowErrorDialogTask. It finishes the grid's
 * activity instead of retrying the failed load.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3104161.view.CListGridView;

final class GridErrorFinishListener
  implements DialogInterface.OnClickListener
{
  GridErrorFinishListener(ShowErrorDialogTask errorTask)
  {
    this.task = errorTask;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    CListGridView.getActivity(this.task.loader.view).finish();
  }

  private ShowErrorDialogTask task;
}
