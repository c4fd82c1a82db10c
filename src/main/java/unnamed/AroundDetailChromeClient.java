/*
 * Replaces the WebView's default JavaScript alert with a native dialog that has a title, the alert
 * text and a close button wired to JsAlertClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3104161.MyApplication;
import cn.ralrotra.client3104161.MyWebChromeClient;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopAroundDetailView;

public final class AroundDetailChromeClient extends MyWebChromeClient {
    public AroundDetailChromeClient(final WeShopAroundDetailView view, final WebChromeClient client) {
        super(client);
    }
    
    @Override
    public final boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(MyApplication.context).setTitle(
                R.string.alert_dialog_title).setMessage(message).setNegativeButton(R.string.alert_dialog_close,
                new JsAlertClickListener(this));
        dialog.setCancelable(true);
        dialog.create();
        dialog.show();
        // The JS result is cancelled at once, so the script continues without waiting for the
        // dialog to close.
        result.cancel();
        // Returning true tells the WebView the alert is handled, so it shows no dialog of its own.
        return true;
    }
}
