/*
 * Sends the logout request on the worker thread that LogoutConfirmListener starts. It reads only
 * the response's StatusInfo object. It then posts LogoutSuccessRunnable or LogoutFailureRunnable
 * to the option list activity's handler.
 */
package unnamed;

import cn.ralrotra.client3104161.OptionListActivity;

final class LogoutTask
implements Runnable
{

    LogoutTask(LogoutConfirmListener listener)
    {
        owner = listener;
    }

    public final void run() {
        try {
            OptionListActivity activity = owner.owner.owner.activity;
            String url = AppConfig.getBaseUrl(activity, "");
	        url += "/weshop/login/WsUserLogout." + AppConfig.pageExtension;
	        url += "?";
	        url += AppConfig.getCommonParams(activity);
	
	        // Only the StatusInfo child of the response is turned into a status.
	        StatusResult status = new StatusResult(
	        		HttpClient.request(activity, url, 0, true, false).getObject("StatusInfo"));
	        if (status.success) {
	            owner.owner.owner.activity.handler.post(new LogoutSuccessRunnable(this));
	        } else {
	            owner.owner.owner.activity.handler.post(new LogoutFailureRunnable(this));
	        }
        } catch (Exception e) {
            // An exception is handled like a failed status, so the failure runnable still
            // dismisses the progress dialog.
            e.printStackTrace();
            owner.owner.owner.activity.handler.post(new LogoutFailureRunnable(this));
        }
    }

    final LogoutConfirmListener owner;
}
