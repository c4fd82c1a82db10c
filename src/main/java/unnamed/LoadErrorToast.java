/*
 * Shows a caught loading exception's message as a short toast on the list view's activity.
 * MListViewLoadTask posts it through the list's handler.
 */
package unnamed;

import android.widget.Toast;

final class LoadErrorToast implements Runnable {

    private MListViewLoadTask task;
    private Exception exception;

    LoadErrorToast(MListViewLoadTask task, Exception exception){
        super();
        this.task = task;
        this.exception = exception;
    }
    @Override
    public final void run() {
        Toast.makeText(task.listView.getActivity(), this.exception.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
