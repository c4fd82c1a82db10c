/*
 * Dialog button handler on the pay list. It dismisses the dialog, returns the action item's
 * uiControl as the result code and finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3104161.PaylistActivity;

public final class PayDismissListener
implements android.content.DialogInterface.OnClickListener
{
	private PaylistActivity activity;

	public PayDismissListener(PaylistActivity activity)
	{
		this.activity = activity;
	}
	
	  public final void onClick(DialogInterface dialog, int which)
	  {
	    dialog.dismiss();
	    // uiControl serves as the result code, as in PayResultHandler's successful branch.
	    this.activity.setResult(this.activity.actionItem.uiControl);
	    this.activity.finish();
	  }
}
