/*
 * Shows the failed list result's status message as a short toast. The message is read from
 * listView.result when the runnable runs.
 */
package unnamed;

import android.widget.Toast;

final class LoadMessageToast implements Runnable {
    private MListViewLoadTask task;

    LoadMessageToast(MListViewLoadTask task){
        super();
        this.task = task;
    }
    @Override
    public final void run() {
        Toast.makeText(task.listView.getActivity(), task.listView.result.status.message, Toast.LENGTH_SHORT).show();
    }
}
