/*
 * Refreshes the remaining-character counter of the evaluation input after every edit. The two
 * other watcher hooks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3104161.view.WeShopEvaluationView;

/**
 * 在评论框内容改变时应用的处理器
 */
public final class EvaluationTextWatcher implements TextWatcher {
    /**
     * 显示此加载视图的容器
     */
    private WeShopEvaluationView evaluationView;

    public EvaluationTextWatcher(WeShopEvaluationView view) {
        this.evaluationView = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts down from 140 and can go below zero: 150 typed characters give -10. That number
        // replaces every # in the counter string.
        int number = 140 - s.length();
        WeShopEvaluationView.getCountText(evaluationView).setText(WeShopEvaluationView.getActivity(evaluationView).getString(2131165614).replace("#", String.valueOf(number)));
    }

}
