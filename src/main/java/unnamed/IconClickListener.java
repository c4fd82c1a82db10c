/*
 * Click handler for the icon loaded by IconLoadTask. When the task has at least one action item,
 * it launches the first one, cancels the activity's pending UI task and hides the content layout.
 * With an empty list, a click does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.HtmlModeActivity;

final class IconClickListener implements View.OnClickListener {
    private IconLoadTask task;

    IconClickListener(IconLoadTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(View v) {
        if (task.items.size() > 0) {
            ActionLauncher.launch(task.activity, (ActionItem) task.items.get(0), null);
            task.activity.uiHandler.removeCallbacks(HtmlModeActivity.getPendingTask(task.activity));
            HtmlModeActivity.getContentLayout(task.activity).setVisibility(View.GONE);
        }
    }
}
