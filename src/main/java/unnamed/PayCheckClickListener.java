/*
 * Dialog button handler that starts PayCheckTask on a new thread. The which stored at
 * construction, not the one clicked, is later passed as ResultCode by PaySuccessRunnable.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3104161.WeShopPayActivity;

public final class PayCheckClickListener implements DialogInterface.OnClickListener {
	final WeShopPayActivity activity;
	final int which;
	
	public PayCheckClickListener(WeShopPayActivity activity, int which) {
		this.activity = activity;
		this.which = which;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		new Thread(new PayCheckTask(this, dialog)).start();
	}
}
