/*
 * Started service that schedules a repeating wake-up alarm broadcasting to CheckAlarmReceiver when
 * background notification is on, and cancels that alarm when destroyed. onBind returns a
 * CheckNewBinder built around this service.
 */
package cn.ralrotra.client3104161;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;

import unnamed.ApiClient;
import unnamed.CheckNewBinder;

/*!
* \desc 检查是否有新信息需要通知。
* 
* \desc 注册周期性后台服务，这个服务会被Alarm激活。
*/
public class CheckNewService extends Service
{
	private AlarmManager alarmManager = null;
	private PendingIntent alarmIntent = null;
	private final IBinder binder = new CheckNewBinder(this);
	/**
	 * Static, so an interval read from preferences remains the default for later instances;
	 * 1000*60*60*6 is 21,600,000 ms.
	 */
	private static long intervalMillis = (1000 * 60 * 60 * 6); // default check every 6 hours
	
	@Override
	public IBinder onBind(Intent intent) 
	{
		ApiClient.log("CheckNewService", "service onBind");

		return binder;
	}

	@Override
	public void onCreate() 
	{
		ApiClient.log("CheckNewService", "service create");

		SharedPreferences sharedPreferences = getSharedPreferences("cn.ralrotra.client3104161_preferences", MODE_PRIVATE);
		boolean useNotification = sharedPreferences.getBoolean("bgnotification",getString(R.string.bgnotification).equals("1")?true:false);
		if (useNotification) {
			ApiClient.log("CheckNewService", "startING");
			// The interval preference is a string of milliseconds; a non-numeric value throws
			// NumberFormatException out of onCreate.
			intervalMillis = Long.parseLong(sharedPreferences.getString("interval", String.valueOf(intervalMillis) ));
			ApiClient.log("CheckNewService", "interval:" + intervalMillis);

			Intent intent = new Intent(this, CheckAlarmReceiver.class);
			intent.putExtra("AppID", "cn.ralrotra.client3104161");
			alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
			// Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent, so a later
			// onCreate replaces the earlier alarm instead of adding another; the AppID extra is
			// what CheckAlarmReceiver requires.
			alarmIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			// Starting at the current elapsed time makes the first check fire at once;
			// ELAPSED_REALTIME_WAKEUP wakes the device and is unaffected by wall-clock changes.
			alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), intervalMillis, alarmIntent);
		} else {
			ApiClient.log("CheckNewService", "service:bgnotification false");
		}
	}  
	
	@Override
	public void onDestroy() 
	{
		ApiClient.log("CheckNewService", "onDestroy");
		// Both stay null when notification was off at creation, and then there is no alarm to
		// cancel.
		if(alarmManager!=null && alarmIntent!=null){
			alarmManager.cancel(alarmIntent);
		}
		super.onDestroy();
	}
}
