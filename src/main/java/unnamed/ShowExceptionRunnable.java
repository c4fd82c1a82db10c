/*
 * Posted to the UI thread when submitting throws. It shows the exception's message through the
 * evaluation view, reached via the submit task's listener.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopEvaluationView;

/**
 * 显示提交时的异常信息
 */
final class ShowExceptionRunnable implements Runnable {
    private SubmitTask task;
    private Exception error;

    ShowExceptionRunnable(SubmitTask task, Exception e) {
        this.task = task;
        this.error = e;
    }

    @Override
    public void run() {
        WeShopEvaluationView.showMessage(task.listener.evaluationView, WeShopEvaluationView.getActivity(task.listener.evaluationView), error.getMessage());
    }
}
