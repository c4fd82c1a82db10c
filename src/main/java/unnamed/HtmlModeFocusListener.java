/*
 * Touch listener for the web view. In full-screen mode, any touch hides a visible toolbar and
 * shows the floating stop and home buttons instead. It also gives the view focus on press and
 * release.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3104161.HtmlModeActivity;

/**
 * 自定义WebView的焦点监听器
 *
 */
final class HtmlModeFocusListener implements View.OnTouchListener {
    private HtmlModeInitializer holder;

    HtmlModeFocusListener(HtmlModeInitializer holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent me) {
        if (holder.owner.activity.webModeInfo.fullScreen) {
            if (HtmlModeActivity.getToolbar(holder.owner.activity).getVisibility() == View.VISIBLE) {
                HtmlModeActivity.getToolbar(holder.owner.activity).setVisibility(View.GONE);
                HtmlModeActivity.getStopButton(holder.owner.activity).setVisibility(View.VISIBLE);
                HtmlModeActivity.getHomeButton(holder.owner.activity).setVisibility(View.VISIBLE);
            }
        }

        switch (me.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
            // Focus is requested only when the view lacks it, so the web view holds focus after a
            // touch. Returning false still lets the view handle the touch itself.
            if (!v.hasFocus()) {
                v.requestFocus();
            }
            break;
        }
        return false;
    }
}
