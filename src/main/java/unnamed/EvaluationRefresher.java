/*
 * Refresh callback that reloads the evaluation view from the evaluation info the view itself
 * holds. Each refresh therefore uses whatever info is current at that moment.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopEvaluationView;

/**
 * 加载评论栏
 */
public final class EvaluationRefresher implements ActionCallback {
    /**
     * 显示此加载视图的容器
     */
    private WeShopEvaluationView evaluationView;

    public EvaluationRefresher(WeShopEvaluationView view) {
        this.evaluationView = view;
    }

    @Override
    public void onRefresh() {
        WeShopEvaluationView.loadEvaluation(evaluationView, WeShopEvaluationView.getEvaluationInfo(evaluationView));
    }

}
