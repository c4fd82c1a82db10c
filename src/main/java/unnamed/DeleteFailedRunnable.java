/*
 * Shows the message from a failed comment deletion. DeleteItemRunnable posts it through the
 * handler from getUiHandler, and it reaches the detail view through the delete task's click
 * listener and adapter.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

final class DeleteFailedRunnable implements Runnable {
  private StatusResult result;
  private DeleteItemRunnable deleteTask;

  DeleteFailedRunnable(DeleteItemRunnable deleteTask, StatusResult result) {
    this.deleteTask = deleteTask;
    this.result = result;
  }

  public final void run() {
    WeShopDetailPageView.showMessage(deleteTask.deleteClick.adapter.detailView, WeShopDetailPageView.getActivity(deleteTask.deleteClick.adapter.detailView), this.result.message);
  }
}
