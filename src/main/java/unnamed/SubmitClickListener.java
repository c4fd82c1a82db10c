/*
 * Handles the evaluation view's submit button. It hides the keyboard, and if the input is invalid
 * it shows a toast. Otherwise it joins the uploaded picture ids and starts a SubmitTask on a new
 * thread, which reads this listener's view and action fields.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3104161.view.WeShopEvaluationView;

/**
 * 提交评价的点击处理
 */
public final class SubmitClickListener implements View.OnClickListener {
    /**
     * 显示此加载视图的容器
     */
    final WeShopEvaluationView evaluationView;

    /**
     * 封装活动的信息
     */
    final ActionItem action;

    public SubmitClickListener(WeShopEvaluationView view, ActionItem action) {
        this.evaluationView = view;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        WeShopEvaluationView.getInputManager(evaluationView).hideSoftInputFromWindow(WeShopEvaluationView.getInputEdit(evaluationView).getWindowToken(), 0);//强制隐藏键盘
        if (!WeShopEvaluationView.isInputValid(evaluationView)) {
            Toast.makeText(WeShopEvaluationView.getActivity(evaluationView), 2131165604, Toast.LENGTH_SHORT).show();
        } else {
            String id = "";
            // Each uploaded entry adds the id of its first picture plus a comma. Ids 7 and 9 give
            // "7,9,", and no uploads give an empty string.
            for (int i = 0; i < WeShopEvaluationView.getUploadedPics(evaluationView).size(); i++) {
                id += WeShopEvaluationView.getUploadedPics(evaluationView).get(i).pics.get(0).id + ",";
            }
            new Thread(new SubmitTask(this, id)).start();//启动服务器提交线程
        }
    }

}
