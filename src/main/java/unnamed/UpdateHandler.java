/*
 * Applies DownloadThread's messages to the activity's stored download dialog on the given looper.
 * Code 0 sets the maximum to 100. Code 1 sets the percent from downloadedSize and fileSize. Code 2
 * shows the done message and installs downloadDir/umspay.apk. Code -1 shows the error text and
 * makes the dialog cancelable.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.WeShopPayActivity;

public final class UpdateHandler extends Handler {
    private WeShopPayActivity activity;

    public UpdateHandler(WeShopPayActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }
    public final void handleMessage(Message msg) {
        // 线程未被中断
        if (!Thread.currentThread().isInterrupted()) {
            Log.i("msg what", String.valueOf(msg.what));
            switch (msg.what) {
                case 0:
                    WeShopPayActivity.getDownloadDialog(this.activity).setMax(100);
                    break;
                case 1:
                    // Integer percent: 51,200 of 204,800 bytes gives 5,120,000 / 204,800 = 25. A
                    // fileSize of 0 throws ArithmeticException.
                    int result = this.activity.downloadedSize * 100 / this.activity.fileSize;
                    WeShopPayActivity.getDownloadDialog(this.activity).setProgress(result);
                    break;
                case 2:
                    WeShopPayActivity.getDownloadDialog(this.activity).setMessage(this.activity.getResources().getString(R.string.kap_download_apk_ok));
                    // 下载apk完成，查看下载的apk文件
                    WeShopPayActivity.installApk(this.activity, this.activity.downloadDir + "/umspay.apk");
                    break;
                case -1:
                    // If the message bundle has no error key, setMessage receives null.
                    String errorMsg = msg.getData().getString("error");
                    WeShopPayActivity.getDownloadDialog(this.activity).setMessage(errorMsg);
                    WeShopPayActivity.getDownloadDialog(this.activity).setCancelable(true);
                    break;
            }
        }
        super.handleMessage(msg);
    }
};
