/*
 * Posted to the UI thread after a comment submission succeeds. It shows a short toast, sets result
 * code 222 on the evaluation activity and finishes it, reaching the activity through the submit
 * task's listener.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3104161.view.WeShopEvaluationView;

/**
 * 提交成功后关闭页面
 */
final class FinishAfterSuccessRunnable implements Runnable {
    private SubmitTask task;

    FinishAfterSuccessRunnable(SubmitTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(WeShopEvaluationView.getActivity(task.listener.evaluationView), 2131165189, Toast.LENGTH_SHORT).show();
        WeShopEvaluationView.getActivity(task.listener.evaluationView).setResult(222);
        WeShopEvaluationView.getActivity(task.listener.evaluationView).finish();
    }
}
