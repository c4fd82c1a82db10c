/*
 * Positive button of the load-error dialog. It shows the progress dialog again and reruns the
 * grid's load task on a new thread. It changes nothing on the request or the page.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3104161.view.CListGridView;

final class GridRetryClickListener
  implements DialogInterface.OnClickListener
{
  GridRetryClickListener(ShowErrorDialogTask errorTask)
  {
    this.task = errorTask;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    CListGridView.getProgressDialog(this.task.loader.view).show();
    new Thread(CListGridView.getLoadTask(task.loader.view)).start();
  }

  private ShowErrorDialogTask task;
}
