/*
 * Runs on the pay activity's handler after a successful paid check. It dismisses the dialog, sets
 * result 1 and finishes the activity, then starts BaseActivity for result with buyok true, the
 * toUID, an ActionItem of type 200003 and the listener's which as ResultCode.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.WeShopPayActivity;

final class PaySuccessRunnable implements Runnable {
	private PayCheckTask task;
	
	PaySuccessRunnable(PayCheckTask task) {
		this.task = task;
	}
	
	public final void run() {
		task.dialog.dismiss();
		
		task.parent.activity.setResult(1);
		task.parent.activity.finish();
		
		Intent i = new Intent(task.parent.activity.getBaseContext(), BaseActivity.class);
		ActionItem s = new ActionItem();
		s.actionType = 200003;
		i.putExtra("buyok", true);
		i.putExtra("toUID", WeShopPayActivity.getToUid(task.parent.activity));
		i.putExtra("ActionItem", s);
		i.putExtra("ResultCode", task.parent.which);
		task.parent.activity.startActivityForResult(i, 60234);
	}
}
