/*
 * Touch listener for a floating view that acts as a back button in HTML mode and can be dragged
 * vertically together with the home button. A tap is a press released without a drag. A tap goes
 * back one page in the web view or, when there is no history, asks whether to exit, using
 * ExitConfirmListener and ExitCancelListener. Drag state lives in the same activity fields that
 * HtmlModeDragListener uses: the last raw Y, a loaded flag for a press in progress, and a finished
 * flag set once a drag moves the view.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3104161.HtmlModeActivity;
import cn.ralrotra.client3104161.R;

/**
 * HTML模式重叠工具条的触摸事件检测，处理拖动和返回事件
 *
 */
final class HtmlModeTouchListener implements View.OnTouchListener {
    /**
     * Package-visible so the exit dialog listeners can reach the activity through it.
     */
    final HtmlModeInitializer holder;

    HtmlModeTouchListener(HtmlModeInitializer holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent me) {
        int left = 0, top = 0, right = 0, bottom = 0;
        // Only a tap that goes back in history returns true and consumes the release.
        boolean rc = false;
        switch (me.getAction()) {
        case MotionEvent.ACTION_DOWN:
            HtmlModeActivity.setLastTouchY(holder.owner.activity, (int) me.getRawY());
            HtmlModeActivity.setLoaded(holder.owner.activity, true);
            HtmlModeActivity.setFinished(holder.owner.activity, false);
            break;

        case MotionEvent.ACTION_UP:
            // A tap is a press with no applied move.
            if (!HtmlModeActivity.isFinished(holder.owner.activity)) {
                if (holder.owner.activity.webView.canGoBack()) {
                    holder.owner.activity.webView.goBack();
                    rc = true;
                } else {
                    (new AlertDialog.Builder(holder.owner.activity))
                                .setIcon(R.drawable.ic_launcher)
                                .setTitle(R.string.txt_confirm_dialog_title)
                                .setMessage(R.string.txt_exit_dialog_message)
                                .setPositiveButton(R.string.txt_accept,
                                            new ExitConfirmListener(this))
                                .setNegativeButton(R.string.txt_cancel, new ExitCancelListener(this))
                                .show();
                }
                // This break skips the reset below, so after a tap the loaded flag stays true
                // until the next press sets it again. After a drag, loaded is cleared.
                break;
            }
            HtmlModeActivity.setLoaded(holder.owner.activity, false);
            break;

        case MotionEvent.ACTION_MOVE:
            // The movement is measured from the last applied move. Small moves are not recorded,
            // so they add up until they pass the 5-pixel threshold.
            int delta = (int) me.getRawY() - HtmlModeActivity.getLastTouchY(holder.owner.activity);
            left = v.getLeft();
            // The home button keeps its own horizontal bounds and takes the same new top and
            // bottom, so it moves in step with this view.
            int homeLeft = HtmlModeActivity.getHomeButton(holder.owner.activity).getLeft();
            top = v.getTop() + delta;
            right = v.getRight();
            int homeRight = HtmlModeActivity.getHomeButton(holder.owner.activity).getRight();
            bottom = v.getBottom() + delta;

            if (HtmlModeActivity.isLoaded(holder.owner.activity)
                        && (Math.abs(top - v.getTop()) > 5 || Math.abs(bottom - v
                                    .getBottom()) > 5)) {
                // Clamps to the top edge. A 120-pixel view at top -30 is placed at 0 to 120.
                if (top < 0) {
                    top = 0;
                    bottom = v.getHeight();
                }
                // Clamps to the content's bottom edge. With a height of 900 and a 120-pixel view,
                // a bottom past 900 gives top 780 and bottom 900.
                if (bottom > HtmlModeActivity.getContentHeight(holder.owner.activity)) {
                    bottom = HtmlModeActivity.getContentHeight(holder.owner.activity);
                    top = HtmlModeActivity.getContentHeight(holder.owner.activity) - v.getHeight();
                }
                v.layout(left, top, right, bottom);
                HtmlModeActivity.getHomeButton(holder.owner.activity).layout(homeLeft, top, homeRight, bottom);
                HtmlModeActivity.setLastTouchY(holder.owner.activity, (int) me.getRawY());
                // Marks the press as a drag, so its release neither goes back nor asks to exit.
                HtmlModeActivity.setFinished(holder.owner.activity, true);
            }
            break;
        }

        return rc;
    }
}
