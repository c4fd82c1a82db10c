/*
 * Animates the detail page's expand panel open or shut in small steps. The background thread only
 * counts steps, sleeps and publishes progress, and each step's offset is applied on the UI thread.
 * A positive step expands and then adds a small bounce, while a negative step collapses. The
 * page's animating flag is set for the whole run. On completion the collapsed flag is flipped, and
 * the panel is hidden if it had been open.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

/**
 * 导航栏展开收起的动画线程
 */
public final class ExpandAnimTask extends AsyncTask<Integer, Integer, Void> {
    /**
     * 详情页视图
     */
    private WeShopDetailPageView detailView;

    ExpandAnimTask(WeShopDetailPageView view) {
        this.detailView = view;
    }

    @Override
    protected Void doInBackground(Integer... params) {
        return animate(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        if (!WeShopDetailPageView.isCollapsed(detailView)) {
            WeShopDetailPageView.getExpandPanel(detailView).setVisibility(View.INVISIBLE);
        }
        WeShopDetailPageView.setCollapsed(detailView, !WeShopDetailPageView.isCollapsed(detailView));
        WeShopDetailPageView.setAnimating(detailView, false);
        super.onPostExecute(result);
    }

    /**
     * Each call gets (total, step, index). Example: total 100, step -22, index 5 gives 110 moved
     * so far and expand -10. The last move is then -(22 - 10) = -12, which makes 4 × 22 + 12 =
     * 100.
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        //计算本步的位移，最后一步只移动剩余部分
        int value = Math.abs(values[1]) * values[2];
        int expand = values[0] - value;
        if (values[1] < 0) {
            expand = expand > 0 ? values[1] : -(Math.abs(values[1]) - Math.abs(expand));
        } else {
            expand = expand > 0 ? values[1] : (Math.abs(values[1]) - Math.abs(expand));
        }
        WeShopDetailPageView.offsetPanel(detailView, expand);
    }

    @Override
    protected void onPreExecute() {
        WeShopDetailPageView.setAnimating(detailView, true);
        //在可能的情况下提高主线程的优先级。
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        super.onPreExecute();
    }

    /**
     * 动画展开处理
     * @param params 参数列表：0->展收总高度，1->展收步长
     * @return 空指针
     */
    private Void animate(Integer... params) {
        // With any other argument count nothing moves, but onPostExecute still flips the collapsed
        // flag.
        if (params.length == 2) {
            // The step must be non-zero. The count rounds up: total 100 with step 22 is 4
            // remainder 12, so 5 steps.
            int n = params[0] / Math.abs(params[1]);
            if (params[0] % Math.abs(params[1]) != 0) {
                n++;
            }
            for (int i = 0; i < n; i++) {
                publishProgress(params[0], params[1], i + 1);
                // An interrupt is only logged, and the loop carries on.
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            if (params[1] > 0) {//展开时回弹
                // The bounce covers 10% of the total in quarter steps using integer division, so
                // it needs a step of at least 4. Example: total 200, step 15 gives diff 20 and
                // quarter 3. That is 7 steps back (six of 3, one of 2) and 7 forward.
                int diff = params[0] * 10 / 100;
                int bounceSteps = diff / Math.abs(params[1] / 4);
                if (diff % Math.abs(params[1] / 4) != 0) {
                    bounceSteps++;
                }
                for (int i = 0; i < bounceSteps; i++) {
                    //先回缩
                    publishProgress(diff, -params[1] / 4, i + 1);
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                for (int i = 0; i < bounceSteps; i++) {
                    //再恢复
                    publishProgress(diff, params[1] / 4, i + 1);
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

}
