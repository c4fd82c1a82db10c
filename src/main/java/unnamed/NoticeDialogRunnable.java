package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3104161.main;

public final class NoticeDialogRunnable implements Runnable {
	final main activity;
	final String url;
	private String message;
	final String id;
	final String date;

	public NoticeDialogRunnable(main activity, String paramString1,
			String paramString2, String id, String date) {
		this.activity = activity;
		this.url = paramString1;
		this.message = paramString2;
		this.id = id;
		this.date = date;
	}

	public final void run() {
		String str1 = this.activity.getString(2131165269);
		String str2 = this.activity.getString(2131165270);

		// An empty URL means there is nothing to open, so different button labels are used.
		if (this.url.equals("")) {
			str1 = this.activity.getString(2131165271);
			str2 = this.activity.getString(2131165272);
		}

		new AlertDialog.Builder(this.activity).setIcon(2130837672)
				.setTitle(2131165248).setMessage(this.message)
				.setPositiveButton(str1, new NoticeConfirmClickListener(this))
				.setNegativeButton(str2, new NoticeCancelClickListener(this))
				.show();
	}
}
