package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3104161.MyApplication;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.ModulePageView;

/**
 * Every download the page starts needs the user's confirmation first.
 */
public final class ModulePageDownloadListener implements DownloadListener {
    public ModulePageDownloadListener(final ModulePageView view) {}
    
    @Override
    public final void onDownloadStart(final String url, final String userAgent, final String contentDisposition,
            final String mimetype, final long contentLength) {
        // The URL goes to the confirm listener. Cancelling drops the download.
        new AlertDialog.Builder(MyApplication.context).setIcon(R.drawable.weshop_alert_dialog_icon).setTitle(
                R.string.alert_dialog_title).setMessage(R.string.message_allow_download).setPositiveButton(
                R.string.alert_dialog_ok, new DownloadConfirmListener(this, url)).setNegativeButton(
                R.string.alert_dialog_cancel, new DownloadCancelListener(this)).show();
    }
}
