package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client3104161.MyApplication;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopAroundDetailView;

/**
 * Web下载监听器，下载前弹框确认
 *
 */
public final class AroundDetailDownloadListener implements DownloadListener {

    public AroundDetailDownloadListener(WeShopAroundDetailView detailView) {}
    
    /**
     * The download is never started here. The dialog uses MyApplication.context rather than
     * the detail view, so a valid current context must exist at this point.
     */
    @Override
    public final void onDownloadStart(final String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        // 提示是否下载
        new AlertDialog.Builder(MyApplication.context).setIcon(R.drawable.icon)
                .setTitle(R.string.app_name)
                .setMessage(R.string.webview_download_notice)
                .setPositiveButton(R.string.dialog_ok, new DownloadConfirmListener(this, url))
                .setNegativeButton(R.string.dialog_cancel, new DownloadCancelListener(this)).show();
    }
}
