/*
 * Posted to the UI thread when the comment submission comes back as failed. It shows the status
 * message carried in the returned item through the evaluation view.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopEvaluationView;

/**
 * 显示提交的错误信息
 */
final class ShowResultMessageRunnable implements Runnable {
    private DetailViewItem result;
    private SubmitTask task;

    ShowResultMessageRunnable(SubmitTask task, DetailViewItem result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        WeShopEvaluationView.showMessage(task.listener.evaluationView, WeShopEvaluationView.getActivity(task.listener.evaluationView), this.result.status.message);
    }
}
