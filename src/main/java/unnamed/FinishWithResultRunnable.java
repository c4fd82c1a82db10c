/*
 * Posted to the UI thread after the order-finish request succeeds. It shows the same toast as the
 * comment path, but finishes the evaluation activity with result code 60235.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3104161.view.WeShopEvaluationView;

/**
 * 提交成功后返回结果并关闭页面
 */
final class FinishWithResultRunnable implements Runnable {
    private SubmitTask task;

    FinishWithResultRunnable(SubmitTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(WeShopEvaluationView.getActivity(task.listener.evaluationView), 2131165189, Toast.LENGTH_SHORT).show();
        WeShopEvaluationView.getActivity(task.listener.evaluationView).setResult(60235);
        WeShopEvaluationView.getActivity(task.listener.evaluationView).finish();
    }
}
