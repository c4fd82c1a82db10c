/*
 * Touch listener that lets the user drag a view vertically, moving the stop button with it and
 * keeping both inside the content height. It keeps its drag state in static fields on the activity
 * that HtmlModeTouchListener also uses. These are the last raw Y, a loaded flag that is true while
 * a press is in progress, and a finished flag that records whether the press turned into a drag. A
 * press released without a drag brings back a hidden toolbar and hides the stop and home buttons.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3104161.HtmlModeActivity;

/**
 * HtmlModeActivity底层浮动工具条的触摸事件侦听器，处理拖动
 *
 */
final class HtmlModeDragListener implements View.OnTouchListener {
    private HtmlModeInitializer holder;

    HtmlModeDragListener(HtmlModeInitializer holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent me) {
        int left = 0, top = 0, right = 0, bottom = 0;
        switch (me.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Records where the press began and clears the drag flag, so that on release a plain
            // tap can be told apart from a drag.
            HtmlModeActivity.setLastTouchY(holder.owner.activity, (int) me.getRawY());
            HtmlModeActivity.setFinished(holder.owner.activity, false);
            HtmlModeActivity.setLoaded(holder.owner.activity, true);
            break;

        case MotionEvent.ACTION_UP:
            // Only a tap, never a drag, brings back a hidden toolbar. If the toolbar is already
            // visible, nothing changes.
            if (!HtmlModeActivity.isFinished(holder.owner.activity)
                        && HtmlModeActivity.getToolbar(holder.owner.activity).getVisibility() != View.VISIBLE) {
                HtmlModeActivity.getToolbar(holder.owner.activity).setVisibility(View.VISIBLE);
                HtmlModeActivity.getStopButton(holder.owner.activity).setVisibility(View.GONE);
                HtmlModeActivity.getHomeButton(holder.owner.activity).setVisibility(View.GONE);
            }
            // Clearing loaded ends the press, so MOVE events that come after it cannot move the
            // views.
            HtmlModeActivity.setLoaded(holder.owner.activity, false);
            break;

        case MotionEvent.ACTION_MOVE:
            int pendingCode = HtmlModeActivity.getLastTouchY(holder.owner.activity);
            // The delta is measured from the last applied move, or from the press when no move has
            // been applied yet.
            int delta = (int) me.getRawY() - pendingCode;
            // The stop button keeps its own left and right and the dragged view keeps its own;
            // only the top and bottom change for both.
            left = HtmlModeActivity.getStopButton(holder.owner.activity).getLeft();
            int oldLeft = v.getLeft();
            top = v.getTop() + delta;
            right = HtmlModeActivity.getStopButton(holder.owner.activity).getRight();
            int oldRight = v.getRight();
            bottom = v.getBottom() + delta;

            // Moves of 5 pixels or less are ignored and the last Y is not updated, so small steps
            // add up until they pass the threshold. Example: a finger that moves 3 pixels and then
            // 4 more gives a delta of 3, which is ignored, then a delta of 7, which is applied.
            if (HtmlModeActivity.isLoaded(holder.owner.activity)
                        && (Math.abs(top - v.getTop()) > 5 || Math.abs(bottom - v
                                    .getBottom()) > 5)) {
                // Clamps to the top edge. A 100-pixel view dragged to top -20 is placed at 0 to
                // 100.
                if (top < 0) {
                    top = 0;
                    bottom = v.getHeight();
                }
                // Clamps to the bottom edge. With a content height of 800 and a 100-pixel view, a
                // bottom of 850 becomes top 700 and bottom 800.
                if (bottom > HtmlModeActivity.getContentHeight(holder.owner.activity)) {
                    bottom = HtmlModeActivity.getContentHeight(holder.owner.activity);
                    top = HtmlModeActivity.getContentHeight(holder.owner.activity) - v.getHeight();
                }
                v.layout(oldLeft, top, oldRight, bottom);
                HtmlModeActivity.getStopButton(holder.owner.activity).layout(left, top, right, bottom);
                HtmlModeActivity.setLastTouchY(holder.owner.activity, (int) me.getRawY());
                // Marks the press as a drag, so its release does not show the toolbar.
                HtmlModeActivity.setFinished(holder.owner.activity, true);
            }
            break;
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
