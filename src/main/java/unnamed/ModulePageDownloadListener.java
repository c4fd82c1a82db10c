/*
 * Intercepts downloads started by the module page's WebView and asks the user first. The OK button
 * passes the URL to DownloadConfirmListener, and the cancel button goes to DownloadCancelListener.
 * Only the URL is kept; user agent, content disposition, MIME type and length are ignored.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.ModulePageView;

public final class ModulePageDownloadListener implements DownloadListener {
    private ModulePageView view;

    public ModulePageDownloadListener(final ModulePageView view) {
        this.view = view;
    }
    
    @Override
    public final void onDownloadStart(final String url, final String userAgent, final String contentDisposition,
            final String mimetype, final long contentLength) {
        new AlertDialog.Builder(ModulePageView.getContext(this.view)).setIcon(R.drawable.weshop_alert_dialog_icon).setTitle(
                R.string.alert_dialog_title).setMessage(R.string.message_allow_download).setPositiveButton(
                R.string.alert_dialog_ok, new DownloadConfirmListener(this, url)).setNegativeButton(
                R.string.alert_dialog_cancel, new DownloadCancelListener(this)).show();
    }
}
