/*
 * Confirms a notice by storing its id and date under NotifyLastID and NotifyLastCheckDate through
 * the activity's preferences. When the notice URL is non-empty, it then opens that URL with a VIEW
 * intent.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.ralrotra.client3104161.main;

final class NoticeConfirmClickListener implements DialogInterface.OnClickListener {
	private NoticeDialogRunnable owner;

	NoticeConfirmClickListener(NoticeDialogRunnable noticeDialog) {
		this.owner = noticeDialog;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		main.getPreferences(this.owner.activity).putString("NotifyLastID", this.owner.id);
		main.getPreferences(this.owner.activity).putString("NotifyLastCheckDate", this.owner.date);

		if (!this.owner.url.equals("")) {
			Intent intent = new Intent("android.intent.action.VIEW", Uri
					.parse(this.owner.url));
			this.owner.activity.startActivity(intent);
		}
	}
}
