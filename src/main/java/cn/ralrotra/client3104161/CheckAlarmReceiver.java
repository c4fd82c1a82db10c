/*
 * Runs each time the repeating alarm from CheckNewService fires and decides whether to start a
 * check for new items. It returns early, in this order, if background notification is off, if the
 * AppID extra is missing or names another package, if no usable network is up, or if the current
 * hour is outside the configured window. Only when all of these pass does it start a
 * ConnectionCheckThread with this receiver and the context.
 */
package cn.ralrotra.client3104161;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ApiClient;
import unnamed.ConnectionCheckThread;

/*!
* \desc 检查是否有新信息需要通知。
*/
public class CheckAlarmReceiver extends BroadcastReceiver 
{
	public  NotificationManager notificationManager;
	public  static  int pendingCount = 0;
	private Context appContext;

	@Override 	
	public void onReceive(Context context, Intent intent) 
	{
		appContext = context;
		ApiClient.log("CheckNewService", "CheckAlarmReceiver:onReceive");
		notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		SharedPreferences sharedPreferences = context.getSharedPreferences("cn.ralrotra.client3104161_preferences", context.MODE_PRIVATE);
		boolean useNotification = sharedPreferences.getBoolean("bgnotification",context.getString(R.string.bgnotification).equals("1")?true:false);
		if (!useNotification) {
			return;
		}
		
		// A missing extras bundle throws here and is caught, so an intent without extras is
		// ignored the same way as one with a null AppID.
		try{
			String appId = intent.getExtras().getString("AppID");
			if(appId==null)
			{
				ApiClient.log("CheckNewService", "CheckAlarmReceiver:Extras:AppID:null");
				return;
			}
			// Only alarms tagged with this package's id, which is how CheckNewService tags them,
			// go on.
			if(appId!=null&&!appId.equals("cn.ralrotra.client3104161"))
			{
				ApiClient.log("CheckNewService", "CheckAlarmReceiver:Extras:AppID:"+appId);
				return;
			}
		}
		catch(Exception ex){
			return;
		}
		// need to check time and notification config.
		int starttime = Integer.parseInt(sharedPreferences.getString("starttime","7"));
		int endtime = Integer.parseInt(sharedPreferences.getString("endtime","20"));

		ApiClient.log("CheckNewService", "starttime:"+starttime+",endtime"+endtime);
		SimpleDateFormat sDateFormat = new SimpleDateFormat("HH");
		String nowHour = sDateFormat.format(new Date());
		int now = Integer.parseInt(nowHour);

		ConnectivityManager connectivityManager = (ConnectivityManager)appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		TelephonyManager telephonyManager = (TelephonyManager)appContext.getSystemService(Context.TELEPHONY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		boolean isCanConnect = false;
		// The network counts only when background data is allowed: Wi-Fi must be connected, while
		// mobile must also report a nonzero subtype and must not be roaming.
		if (networkInfo != null && connectivityManager.getBackgroundDataSetting()) 
		{
		    int netType = networkInfo.getType();
		    int netSubtype = networkInfo.getSubtype();

		    if (netType == ConnectivityManager.TYPE_WIFI)
		        isCanConnect = networkInfo.isConnected();
		    else if (netType == ConnectivityManager.TYPE_MOBILE && netSubtype > 0 && !telephonyManager.isNetworkRoaming())
		        isCanConnect = networkInfo.isConnected();
		} 
		
		
		if(!isCanConnect){
			ApiClient.log("CheckNewService", "Network not connect");
			return;
		}
		
		// The hour window is inclusive, so with the defaults 7 and 20 the hours 7 through 20 pass,
		// while hour 6 or 21 stops here.
		if(now<starttime||now>endtime)
		{
			ApiClient.log("CheckNewService", "Time error");
			return;
		}
		
			
		// The check runs on its own thread, so onReceive returns without waiting on the network.
		Thread connectionCheckThread = new ConnectionCheckThread(this, context);
		connectionCheckThread.start();
	}
}
