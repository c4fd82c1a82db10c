/*
 * Positive-button handler of the exit dialog built by HtmlModeTouchListener. It reaches the
 * HTML-mode activity through the listener's holder chain, sets the result to OK, logs out and then
 * ends the whole process with System.exit.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client3104161.MyApplication;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    private HtmlModeTouchListener touchListener;

    ExitConfirmListener(HtmlModeTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        touchListener.holder.owner.activity.setResult(Activity.RESULT_OK);
        MyApplication.instance.logout();
        System.exit(0);
    }
}
