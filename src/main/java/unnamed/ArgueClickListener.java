/*
 * Shows the activity's progress dialog on click, then starts ArgueSubmitTask on a new thread; the
 * task reaches the activity through this listener's activity field.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.WeShopArgueActivity;

public final class ArgueClickListener implements View.OnClickListener {
	final WeShopArgueActivity activity;
	
	public ArgueClickListener(WeShopArgueActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(final View v) {
		// 提交反馈信息
		WeShopArgueActivity.getProgressDialog(activity).show();
		new Thread(new ArgueSubmitTask(this)).start();
	}
}
