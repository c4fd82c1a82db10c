/*
 * Handles messages that carry a payment result string; only what value 1 is acted on. It hides the
 * progress view, cuts out the resultStatus value and checks the notify data against the stored pay
 * result. It then shows the alipay_error_999 alert, finishes with the uiControl result, or shows a
 * message named after the status code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client3104161.PaylistActivity;
import cn.ralrotra.client3104161.R;

public final class PayResultHandler extends Handler
{
	private PaylistActivity activity;

	public PayResultHandler(PaylistActivity activity)
	{
		this.activity = activity;
	}
	
	public final void handleMessage(Message paramMessage)
	{
		try
		{
			// The cast comes before the switch, so a non-String obj on any message lands in the
			// outer catch.
			String str = (String)paramMessage.obj;
			switch (paramMessage.what)
			{
			case 1:
				this.activity.hideProgress();
				try
				{
					// Takes the text after "resultStatus=" up to and including the next "}", so
					// "resultStatus={9000};..." yields "{9000}".
					int i = str.indexOf("resultStatus=");
					String str1 = str.substring(i += "resultStatus=".length(), 
							str.indexOf("}", i) + 1);
					PayResultParser payResult = new PayResultParser(str);
					// The parser gets the whole string; a notify result of 1 takes priority over
					// the status code.
					int j = payResult.getNotifyResult(PaylistActivity.getPayResult(this.activity).notifyData);
					if (j == 1)
					{
						ApiClient.showAlert(this.activity, 
								this.activity.getString(R.string.message_info),
								this.activity.getResources().getString(R.string.alipay_error_999),
								android.R.drawable.ic_dialog_alert);
					}
					else
					{
						if (str1.equals("{9000}"))
						{
							this.activity.setResult(this.activity.actionItem.uiControl);
							this.activity.finish();
						}
						else
						{
							// The braces are stripped to build a resource name, so "{N}" becomes
							// alpay_error_N. An unknown name gives 0, and getString(0) then throws
							// into the catch below.
							j = this.activity.getResources().getIdentifier(
									"alpay_error_" + str1.substring(1, str1.length() - 1),
									"string", this.activity.getPackageName());
							ApiClient.showAlert(this.activity,
									this.activity.getString(R.string.message_info),
									this.activity.getString(j), 
									2130837752);
						}
					}
				}
				catch (Exception e)
				{
					// Any parse or lookup failure shows the raw result string as the alert text.
					e.printStackTrace();
					ApiClient.showAlert(this.activity,
							this.activity.getString(R.string.message_info),
							str, 
							2130837752);
				}
				break;
			}
			// Runs for every message, including what values other than 1, after the case is
			// handled.
			super.handleMessage(paramMessage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
