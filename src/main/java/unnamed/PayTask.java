/*
 * Fetches payment parameters in the background and acts on them on the UI thread. requestPayment
 * builds the PayGet URL from the action item and pay type. It stores the parsed PayResult on the
 * activity and reports whether the status succeeded. On failure, onPostExecute calls the
 * activity's onPayFailed. On success, pay type 1 submits the pay data through OrderSubmitter. Pay
 * type 2 starts an external pay call with the pay data as order number and offers a download
 * dialog when that call returns non-zero.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.ralrotra.client3104161.PaylistActivity;
import cn.ralrotra.client3104161.R;

public final class PayTask extends AsyncTask<Object, Object, Object>
{
	/**
	 * Supplies the base URL, IDs, suffix, timeout and uiControl that go into the request.
	 */
	private ActionItem payParams;
	final PaylistActivity activity;
	private Context context;
	/**
	 * Sets both the PayType query value and the branch in onPostExecute; a type other than 1 or 2
	 * does nothing after a successful request.
	 */
	private int payType;
	
	protected final Object doInBackground(Object[] paramArrayOfObject)
	{
		// Any failure inside requestPayment has already become false, so this always returns a
		// non-null Boolean.
		return Boolean.valueOf(requestPayment());
	}
	
    protected final void onPostExecute(Object paramObject)
    {
	    boolean success = ((Boolean)paramObject).booleanValue();
	    if (success)
	    {
	    	try
	    	{
	    		switch (payType)
	    		{
			    	case 1:
				    	OrderSubmitter orderSubmitter = new OrderSubmitter();
				    	// On a true return, the current progress is hidden and a new one showing
				    	// the submit-order message is stored on the activity.
				    	if (orderSubmitter.submit(PaylistActivity.getPayResult(activity).payData, PaylistActivity.getHandler(activity), 1, activity))
				        {
				        	activity.hideProgress();
				        	String message = activity.getString(R.string.msg_submit_order);
				        	PaylistActivity.setProgressDialog(activity, ApiClient.showProgress(activity, null, message, false));
				        }
				        
						break;
						
			    	case 2:
			    		activity.hideProgress();
			    		String orderNo = PaylistActivity.getPayResult(activity).payData;
			    		// A non-zero return opens a dialog whose buttons download the pay app or
			    		// cancel; both listeners receive this task.
			    		if (PayCaller.startPay(activity, null, null, orderNo, "00") != 0)
			            {
			    			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			            	builder.setIcon(R.drawable.icon_alert)
				            		.setTitle(R.string.message_info)
				                    .setMessage(R.string.message_fail_alipay);
				            
				            builder.setPositiveButton(R.string.btn_download, new PayAppDownloadListener(this))
				              .setNegativeButton(R.string.btn_cancel, new PayAppCancelListener(this));
			            	builder.create().show();
			        	} 
			    		break;
	    		}
	    	}
	    	catch (Exception localException)
	    	{
	    		// An exception in either branch, including from OrderSubmitter or the pay call,
	    		// shows the no-pay-app toast.
	    		Toast.makeText(activity, R.string.msg_no_payapp_valid, Toast.LENGTH_SHORT).show();
	    	}
	    } else {
	    	// Reached when the status was unsuccessful or requestPayment caught an exception.
	    	activity.onPayFailed();
	    }
	    
	    super.onPostExecute(Boolean.valueOf(success));
    }
    
    public PayTask(PaylistActivity paramPaylistActivity, ActionItem payParams, Context context, int payType)
    {
    	activity = paramPaylistActivity;
    	this.payParams = payParams;
    	this.context = context;
    	this.payType = payType;
    }

	/**
	 * Runs on the background thread and writes the pay result to the activity before onPostExecute
	 * reads it.
	 */
	private Boolean requestPayment()
	{
		boolean flag = false;
		try
		{
			PaylistActivity paylistAct = activity;
			Context paymentCtx = context;
			ActionItem action = payParams;
			int payType = this.payType;
			String url = AppConfig.getBaseUrl(paymentCtx, action.baseUrl);
			url += "/pay/PayGet." + AppConfig.pageExtension;
			url += "?ActionID=" + action.actionId;
			url += "&SourceID=" + action.sourceId;
			url += "&ZID=" + action.zid;
			// zidSuffix is appended right after the ZID value with no separator of its own.
			url += action.zidSuffix;
			url += "&PayType=" + payType;
			url += "&UIControl=" + action.uiControl;
			url += AppConfig.getCommonParams(paymentCtx);
			// The timeout comes from the action item, and the next flag is true only when that
			// timeout is zero or more.
			PaylistActivity.setPayResult(paylistAct, new PayResult(HttpClient.request(paymentCtx, url,
					action.timeout, action.timeout >= 0, false)));
			// Reads back the result just stored; onPostExecute later takes payData from it.
			if (PaylistActivity.getPayResult(activity).status.success) {
				flag = true;
			}
		} catch (Exception t) {
			// An exception leaves flag false, which leads onPostExecute to call onPayFailed.
			t.printStackTrace();
		}
		return Boolean.valueOf(flag);
	}
}
