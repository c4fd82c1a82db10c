/*
 * Posted to the UI thread when the order-finish request comes back as failed. It shows that
 * status's message through the evaluation view of the submit task's listener.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopEvaluationView;

/**
 * 显示提交的错误信息
 */
final class ShowStatusMessageRunnable implements Runnable {
    private StatusResult response;
    private SubmitTask task;

    ShowStatusMessageRunnable(SubmitTask task, StatusResult response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public void run() {
        WeShopEvaluationView.showMessage(task.listener.evaluationView, WeShopEvaluationView.getActivity(task.listener.evaluationView), this.response.message);
    }
}
