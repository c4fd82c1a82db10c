/*
 * When the dialog's button is pressed, builds a horizontal progress dialog, stores it on the
 * activity and shows it. It then starts DownloadThread and dismisses the prompt. UpdateHandler
 * later fetches the same stored dialog to set its maximum and progress.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.WeShopPayActivity;

public final class DownloadClickListener implements DialogInterface.OnClickListener {
    final WeShopPayActivity activity;

    public DownloadClickListener(WeShopPayActivity activity) {
        this.activity = activity;
    }
    public final void onClick(DialogInterface dialog, int which) {
        WeShopPayActivity.setDownloadDialog(this.activity, new ProgressDialog(this.activity));
        WeShopPayActivity.getDownloadDialog(this.activity).setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        WeShopPayActivity.getDownloadDialog(this.activity).setTitle(this.activity.getResources().getString(R.string.prompt));
        WeShopPayActivity.getDownloadDialog(this.activity).setMessage(this.activity.getResources().getString(R.string.kap_download_apk));
        WeShopPayActivity.getDownloadDialog(this.activity).setIndeterminate(false);
        // The dialog stays non-cancelable until UpdateHandler handles an error message and turns
        // cancelable back on.
        WeShopPayActivity.getDownloadDialog(this.activity).setCancelable(false);
        WeShopPayActivity.getDownloadDialog(this.activity).setCanceledOnTouchOutside(false);
        WeShopPayActivity.getDownloadDialog(this.activity).setProgress(0);
        // Progress shows 1 until the thread's first message sets the maximum to 100.
        WeShopPayActivity.getDownloadDialog(this.activity).incrementProgressBy(1);
        WeShopPayActivity.getDownloadDialog(this.activity).show();
        Thread updateThread = new DownloadThread(this);
        updateThread.start();
        // The prompt is dismissed only after the download has started.
        dialog.dismiss();
    }
}
