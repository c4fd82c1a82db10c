/*
 * Positive-button handler of the pay confirm dialog. It sets result 1, starts BaseActivity for
 * result with buyok false, the activity's toUID and an ActionItem, then finishes the pay activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.WeShopPayActivity;

final class PayAbortListener implements DialogInterface.OnClickListener {
	private PayConfirmClickListener parent;

	PayAbortListener(PayConfirmClickListener parent) {
		this.parent = parent;
	}

	public final void onClick(final DialogInterface dialog, final int which) {
		parent.activity.setResult(1);
		Intent i = new Intent(parent.activity
				.getBaseContext(), BaseActivity.class);
		ActionItem s = new ActionItem();
		// Action type 200003 is the action BaseActivity runs with buyok and toUID.
		s.actionType = 200003;
		i.putExtra("buyok", false);
		i.putExtra("toUID", WeShopPayActivity.getToUid(parent.activity));
		i.putExtra("ActionItem", s);
		parent.activity.startActivityForResult(i, 60234);
		parent.activity.finish();
	}

}
