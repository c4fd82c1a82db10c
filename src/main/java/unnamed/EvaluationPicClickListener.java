/*
 * Handles a click on the evaluation picture area. If the evaluation view already holds a cover, it
 * starts the base activity for a result, passing the first cover, a new action of type 200007 and
 * the currently selected pictures. Otherwise it posts a hint runnable to the view's UI handler.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.view.WeShopEvaluationView;

import java.io.Serializable;

/**
 * 评论相片的处理器
 */
public final class EvaluationPicClickListener implements View.OnClickListener {
    /**
     * 显示此加载视图的容器
     */
    final WeShopEvaluationView evaluationView;

    public EvaluationPicClickListener(WeShopEvaluationView view) {
        this.evaluationView = view;
    }

    @Override
    public void onClick(View view) {
        if (WeShopEvaluationView.getCoverList(evaluationView).size() > 0) {//已经存在封面
            Intent intent = new Intent(WeShopEvaluationView.getActivity(evaluationView), BaseActivity.class);
            ActionItem action = new ActionItem();
            action.actionType = 200007;
            intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverList(evaluationView).get(0));
            intent.putExtra("ActionItem", action);
            intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(evaluationView));
            // Request code 60234 is the one PicPickResultHandler checks before taking back the
            // chosen pictures, so both places must match.
            WeShopEvaluationView.getActivity(evaluationView).startActivityForResult(intent, 60234);
        } else {//提示信息
            WeShopEvaluationView.getUiHandler(evaluationView).post(new ShowPickerHintRunnable(this));
        }
    }

}
