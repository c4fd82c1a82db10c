/*
 * Runnable that plays a one-second fade from fully opaque to transparent on the HTML-mode content
 * layout and then hides that layout.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3104161.HtmlModeActivity;

/**
 * 内容布局的淡出特效
 *
 */
public final class FadeOutTask implements Runnable {
    private HtmlModeActivity activity;

    public FadeOutTask(HtmlModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        /* 用一个AlphaAniamtion实现透明动画 */
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(1000);
        HtmlModeActivity.getContentLayout(activity).startAnimation(alpha);
        // GONE is set right after the animation starts, not when it ends, so the layout gives up
        // its space at once.
        HtmlModeActivity.getContentLayout(activity).setVisibility(View.GONE);
    }
}
