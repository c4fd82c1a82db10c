/*
 * Handles two kinds of broadcast. The push action, built from "android.cn.zhui.push" plus the
 * app_name string, turns the pushed item into a status-bar notification that opens AlarmAlert. It
 * does so only inside the configured hour window and when background notification is on. Boot
 * completion or the "cn.ralrotra.push.destroy" action restarts the background checker chosen by
 * the push_mode string, provided notification is on and a login string is saved; otherwise the app
 * manager is cleared.
 */
package cn.ralrotra.client3104161;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.PushInfo;

/*!
 * \desc 接受长连接推送消息，并在通知栏显示。
 *
 * \desc 接受广播，广播中启动后台更新服务
 */
public class BootReceiver extends BroadcastReceiver {

	private NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		ApiClient.log("TuisongService", "in BootReceivce");
		ApiClient.log("TuisongService",
				"android.cn.zhui.push" + context.getString(R.string.app_name));
		ApiClient.log("TuisongService", "intent.getAction() = "
				+ intent.getAction());
		// Appending app_name makes the action unique per app build, so one build ignores pushes
		// addressed to another.
		if (intent.getAction().equals(
				"android.cn.zhui.push"
						+ context.getString(R.string.app_name))) {
			// Looked up on the first push and then kept by this receiver instance for later
			// pushes.
			if (notificationManager == null)
				notificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
			SharedPreferences sharedPreferences = context
					.getSharedPreferences(
							"cn.ralrotra.client3104161_preferences",
							context.MODE_PRIVATE);

			// need to check time and notification config.
			int starttime = Integer.parseInt(sharedPreferences.getString(
					"starttime", "7"));
			int endtime = Integer.parseInt(sharedPreferences.getString(
					"endtime", "20"));
			boolean voiceVibrate = sharedPreferences.getBoolean("vibrate",
					false);

			SimpleDateFormat sDateFormat = new SimpleDateFormat("HH");
			String nowHour = sDateFormat.format(new Date());
			int now = Integer.parseInt(nowHour);
			// Both hour bounds are inclusive: with the defaults 7 and 20, a push at 20:59 (hour
			// 20) is shown and one at 21:00 is dropped. When the bgnotification preference is
			// unset, its default is true only if the bgnotification string resource is "1".
			if ((now < starttime || now > endtime)
					|| (!sharedPreferences.getBoolean(
							"bgnotification",
							context.getString(R.string.bgnotification).equals(
									"1") ? true : false))) {
				return;
			}
			Bundle extras = intent.getExtras();

			if (extras != null) {
				PushInfo pushInfo = new PushInfo();
				pushInfo.scId = extras.getInt("SCID");
				pushInfo.softId = extras.getInt("SoftID");
				pushInfo.newLastId = extras.getLong("NewLastID");
				pushInfo.newContent = extras.getString("NewContent");
				pushInfo.zhuiType = extras.getInt("ZhuiType");
				pushInfo.zhuiId = extras.getInt("ZhuiID");

				Notification notification = new Notification(
						R.drawable.icon72x72a_s,
						context.getString(R.string.push_new_arrive),
						System.currentTimeMillis());
				// DEFAULT_ALL adds vibration and lights to the sound; otherwise only the default
				// sound plays.
				if (voiceVibrate) {
					notification.defaults = Notification.DEFAULT_ALL;
				} else {
					notification.defaults = Notification.DEFAULT_SOUND;
				}
				// Auto-cancel removes the notification once the user taps it.
				notification.flags |= Notification.FLAG_AUTO_CANCEL;

				Intent intentNotification = new Intent(context,
						AlarmAlert.class);

				// The extras are copied under the same keys that AlarmAlert reads back in its
				// onCreate.
				Bundle bundle = new Bundle();
				bundle.putInt("SCID", pushInfo.scId);
				bundle.putInt("SoftID", pushInfo.softId);
				bundle.putLong("NewLastID", pushInfo.newLastId);
				bundle.putString("NewContent", pushInfo.newContent);
				bundle.putInt("ZhuiType", pushInfo.zhuiType);
				bundle.putInt("ZhuiID", pushInfo.zhuiId);
				intentNotification.putExtras(bundle);
				// NEW_TASK lets the activity start from outside an activity task; CLEAR_TOP drops
				// any activities above an existing AlarmAlert.
				intentNotification.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The request code is the item's id, so each notification keeps its own extras.
				PendingIntent pendingIntent = PendingIntent.getActivity(
						context, (int) pushInfo.newLastId, intentNotification,
						PendingIntent.FLAG_UPDATE_CURRENT);

				notification
						.setLatestEventInfo(context,
								context.getString(2131165709),
								pushInfo.newContent, pendingIntent);
				// Using the item id as the notification id makes a repeat push of the same item
				// replace its notification; the cast keeps only the low 32 bits, so 4294967297
				// becomes 1.
				notificationManager.notify((int) pushInfo.newLastId, notification);
			}
		}else if(intent.getAction().equals("android.intent.action.BOOT_COMPLETED")||intent.getAction().equals("cn.ralrotra.push.destroy")){
			ApiClient.log("CheckNewService", "program start");
	        SharedPreferences sharedPreferences = context.getSharedPreferences(
					"cn.ralrotra.client3104161_preferences",
					context.MODE_PRIVATE);
	        SharedPreferences  loginPreferences = context.getSharedPreferences("login", context.MODE_PRIVATE);
			if (sharedPreferences
					.getBoolean(
							"bgnotification",
							context.getString(R.string.bgnotification).equals(
									"1") ? true : false)) {
				// An empty string marks a logged-out user; the saved value is copied into
				// AppConfig.loginString before any service starts.
				String loginstr = loginPreferences.getString("loginstr", "");
	            if(!loginstr.equals("")){
	            	ApiClient.log("CheckNewService", "user has login");
	            	AppConfig.loginString = loginstr;
	    			// Each service is started only for its matching push_mode and only when
	    			// main.isServiceRunning reports it is not already running; setPackage keeps
	    			// the implicit intent inside this app.
	    			if (context.getString(R.string.push_mode).equals("http")&&!main.isServiceRunning(context,"cn.ralrotra.client3104161.CheckNewService") ) {
	    				context.startService(new Intent("cn.ralrotra.client3104161.CheckNewService").setPackage(context.getPackageName()));
	    			}
	    			if(context.getString(R.string.push_mode).equals("socket")&&!main.isServiceRunning(context,"cn.ralrotra.push.TuisongService")){
	    				context.startService(new Intent("cn.ralrotra.push.TuisongService").setPackage(context.getPackageName()));
	    			}  
	            }else{
	            	ApiClient.log("CheckNewService", "user has no login");
	            	MyApplication.appManager.clear();
	            }
			}else{
				ApiClient.log("CheckNewService", "bgnotification is false");
				MyApplication.appManager.clear();
			}

	        
		}
	}

}
