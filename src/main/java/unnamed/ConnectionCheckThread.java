/*
 * Runs one check on its own thread: reads the last seen id from the preferences, asks the push
 * CheckNew page for newer items, posts a notification for each and stores the highest id seen. A
 * failed status or any exception is only logged and leaves the stored id as it was, so the next
 * check starts from the same point. The notification manager comes from the receiver that started
 * the thread.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.ralrotra.client3104161.AlarmAlert;
import cn.ralrotra.client3104161.CheckAlarmReceiver;
import cn.ralrotra.client3104161.R;

/**
 * The http push mode's check: asks the server for the items newer than the last one seen and
 * posts a notification for each, as BootReceiver does for a pushed one.
 */
public final class ConnectionCheckThread extends Thread {
	private final CheckAlarmReceiver receiver;
	private final Context context;

	public ConnectionCheckThread(CheckAlarmReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	public void run() {
		SharedPreferences settings = context.getSharedPreferences("cn.ralrotra.client3104161_preferences", Context.MODE_PRIVATE);
		// Defaults to 0 when nothing has been stored yet, so the first check asks from the start.
		long lastId = settings.getLong("NewLastID", 0);
		try {
			NetworkObject response = HttpClient.request(context, AppConfig.getBaseUrl(context, "") + "/push/CheckNew."
					+ AppConfig.pageExtension + "?LastID=" + lastId + AppConfig.getCommonParams(context), 0, false, true);
			StatusResult status = new StatusResult(response.getObject("StatusInfo"));
			if (!status.success) {
				ApiClient.log("CheckNewService", "check failed: " + status.message);
				return;
			}
			for (NetworkObject node : response.getList("items")) {
				PushInfo pushInfo = new PushInfo(node);
				post(pushInfo, settings.getBoolean("vibrate", false));
				// Keeps the highest id whatever the order of the items; ids 7 then 5 leave 7.
				lastId = Math.max(lastId, pushInfo.newLastId);
			}
			settings.edit().putLong("NewLastID", lastId).commit();
		} catch (Exception e) {
			ApiClient.log("CheckNewService", "check failed: " + e);
		}
	}

	private void post(PushInfo pushInfo, boolean vibrate) {
		Notification notification = new Notification(R.drawable.icon72x72a_s,
				context.getString(R.string.push_new_arrive), System.currentTimeMillis());
		// With vibrate on, DEFAULT_ALL adds vibration and lights to the sound.
		notification.defaults = vibrate ? Notification.DEFAULT_ALL : Notification.DEFAULT_SOUND;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent intent = pushInfo.putInto(new Intent(context, AlarmAlert.class))
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The item's id, cast to int, is both the request code and the notification id, so each
		// item gets its own notification and pending intent, and a repeated id replaces the
		// earlier one.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) pushInfo.newLastId, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, context.getString(2131165709), pushInfo.newContent, pendingIntent);
		receiver.notificationManager.notify((int) pushInfo.newLastId, notification);
	}
}
