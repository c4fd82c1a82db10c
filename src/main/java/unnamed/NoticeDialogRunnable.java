/*
 * Shows a server notice in an alert on the UI thread. It keeps the notice's URL, id and date for
 * the confirm listener, which records the notice and opens the URL. When the URL is empty, a
 * different pair of button labels is used, since confirming then only records the notice without
 * opening anything.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3104161.main;

public final class NoticeDialogRunnable implements Runnable {
	final main activity;
	final String url;
	private String message;
	final String id;
	final String date;

	public NoticeDialogRunnable(main activity, String url,
			String message, String id, String date) {
		this.activity = activity;
		this.url = url;
		this.message = message;
		this.id = id;
		this.date = date;
	}

	public final void run() {
		String positiveLabel = this.activity.getString(2131165269);
		String negativeLabel = this.activity.getString(2131165270);

		if (this.url.equals("")) {
			positiveLabel = this.activity.getString(2131165271);
			negativeLabel = this.activity.getString(2131165272);
		}

		new AlertDialog.Builder(this.activity).setIcon(2130837672)
				.setTitle(2131165248).setMessage(this.message)
				.setPositiveButton(positiveLabel, new NoticeConfirmClickListener(this))
				.setNegativeButton(negativeLabel, new NoticeCancelClickListener(this))
				.show();
	}
}
