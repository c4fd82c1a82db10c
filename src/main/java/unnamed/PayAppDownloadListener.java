package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client3104161.R;

/** "Download the pay app?" yes: hands the app's download address to the system. */
final class PayAppDownloadListener implements DialogInterface.OnClickListener {
	private PayTask task;

	PayAppDownloadListener(PayTask task) {
		this.task = task;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The dialog closes first. The address from ums_apk_url then goes to whatever app handles
		// ACTION_VIEW.
		task.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(task.activity.getString(R.string.ums_apk_url))));
	}
}
