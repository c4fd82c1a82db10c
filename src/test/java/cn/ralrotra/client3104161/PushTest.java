/*
 * Checks the push notifications: the boot receiver starting the check service, the alarm-driven
 * check that posts items newer than the last seen id, the push service, and the alert screen a
 * notification opens. setUp turns background data on and widens the allowed hours to 0 through 23
 * in the app's default preferences, which tests then narrow or change. fireAlarm creates
 * CheckNewService and fires the alarm it schedules, while push builds a broadcast intent carrying
 * a PushInfo, which tests hand straight to BootReceiver or use to open AlarmAlert. Notifications
 * are read back as sorted content texts.
 */
package cn.ralrotra.client3104161;

import static cn.ralrotra.client3104161.AppHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import cn.ralrotra.push.TuisongService;
import unnamed.ActionItem;
import unnamed.PushInfo;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	@Rule
	public final TestRule settle = AppHelper.settle();
	/**
	 * Contents of the two items the stub server returns, with ids 101 and 102.
	 */
	private static final String FIRST = "新品上架：春季新款已到店", SECOND = "周末特惠：全场满百减二十";
	private Application app;

	@Before
	public void setUp() throws Exception {
		AppHelper.startServer();
		app = RuntimeEnvironment.getApplication();
		// Android answers true here since 4.0; Robolectric starts with false.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);
		// Hours 0 to 23 let the checks post at any time; one test raises the start hour past the
		// current hour.
		settings().edit().putString("starttime", "0").putString("endtime", "23").commit();
	}

	private android.content.SharedPreferences settings() {
		return app.getSharedPreferences("cn.ralrotra.client3104161_preferences", Context.MODE_PRIVATE);
	}

	private NotificationManager manager() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private List<String> shown() {
		List<String> texts = new ArrayList<String>();
		for (Notification notification : shadowOf(manager()).getAllNotifications()) {
			texts.add(String.valueOf(shadowOf(notification).getContentText()));
		}
		// Sorting makes the result independent of posting order; in string order SECOND comes
		// before FIRST.
		texts.sort(null);
		return texts;
	}

	/** Starts CheckNewService and fires the alarm it sets. */
	private void fireAlarm() throws Exception {
		Robolectric.buildService(CheckNewService.class).create();
		// Fires the PendingIntent of the alarm the service scheduled, then idles so work posted to
		// the main looper runs.
		shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent push(long id, String content, int type, int itemId) {
		PushInfo info = new PushInfo();
		info.newLastId = id;
		info.newContent = content;
		info.zhuiType = type;
		info.zhuiId = itemId;
		return info.putInto(new Intent("android.cn.zhui.push" + app.getString(R.string.app_name)));
	}

	private AlarmAlert tap(Notification notification) {
		// Opens AlarmAlert with the intent saved in the notification's PendingIntent, as a tap on
		// it would.
		return Robolectric.buildActivity(AlarmAlert.class, shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
	}

	@Test
	public void bootWithALoginStartsThePushModesServiceAndWithoutOneClearsTheApp() throws Exception {
		app.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", "S1").commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		// With a login stored, boot starts a service with the CheckNewService action.
		assertEquals("cn.ralrotra.client3104161.CheckNewService", shadowOf(app).getNextStartedService().getAction());

		// With the login cleared, the destroy broadcast finishes an open AlarmAlert and boot
		// starts no service.
		app.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", new String("")).commit();
		AlarmAlert open = Robolectric.buildActivity(AlarmAlert.class, push(1, "x", 1, 1)).setup().get();
		app.sendBroadcast(new Intent("cn.ralrotra.push.destroy"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedService());
		assertTrue(open.isFinishing());
	}

	@Test
	public void theAlarmsCheckShowsTheItemsNewerThanTheLastSeen() throws Exception {
		fireAlarm();
		// The first check posts both items and stores 102 as the last seen id; with vibrate unset
		// the first notification uses only the default sound.
		waitFor(() -> shown().size() == 2 && settings().getLong("NewLastID", 0) == 102);
		assertEquals(Arrays.asList(SECOND, FIRST), shown());
		assertEquals(Notification.DEFAULT_SOUND, shadowOf(manager()).getAllNotifications().get(0).defaults);
		manager().cancelAll();
		// With 101 as the last seen id, only the newer item is posted.
		settings().edit().putLong("NewLastID", 101).commit();
		fireAlarm();
		waitFor(() -> shown().size() == 1);
		assertEquals(Arrays.asList(SECOND), shown());
	}

	@Test
	public void outsideTheHourWindowOrOffTheNetworkNothingIsShown() throws Exception {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// A start hour one past the current hour puts now outside the window, so neither the alarm
		// nor a direct push shows anything.
		settings().edit().putString("starttime", String.valueOf(hour + 1)).commit();
		fireAlarm();
		new BootReceiver().onReceive(app, push(7, "x", 1, 1));
		settings().edit().putString("starttime", "0").commit();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		fireAlarm();
		// The network is removed for the last check; the sleep and idle let any background check
		// finish before asserting that nothing is shown.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown().isEmpty());
	}

	@Test
	public void aPushedMessageBecomesANotificationThatVibratesWhenAsked() throws Exception {
		settings().edit().putBoolean("vibrate", true).commit();
		ServiceController<TuisongService> service = Robolectric.buildService(TuisongService.class).create();
		waitFor(() -> shown().size() == 2);
		assertEquals(Arrays.asList(SECOND, FIRST), shown());
		// With vibrate on, the notifications use DEFAULT_ALL, and destroying the service sends the
		// destroy broadcast last.
		assertEquals(Notification.DEFAULT_ALL, shadowOf(manager()).getAllNotifications().get(0).defaults);
		service.destroy();
		assertEquals("cn.ralrotra.push.destroy", shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());
	}

	@Test
	public void tappingANotificationShowsItsItemToOpenOrClose() throws Exception {
		// The two pushes carry types 7001 and 200010 with item ids 1 and 21, and the notifications
		// are fetched by the pushed ids.
		new BootReceiver().onReceive(app, push(101, FIRST, 7001, 1));
		new BootReceiver().onReceive(app, push(102, SECOND, 200010, 21));
		AlarmAlert alert = tap(shadowOf(manager()).getNotification(101));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(FIRST, shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent list = shadowOf(app).getNextStartedActivity();
		// Tapped, as a phone's screen is: out of touch mode a list's footer keeps the selection, and the list follows it down.
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		// The positive button opens the item's list with sourceId "1", which then shows its
		// entries, and finishes the alert.
		assertEquals("1", ((ActionItem) list.getSerializableExtra("ActionItem")).sourceId);
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, list).setup().get();
		waitFor(() -> AppHelper.texts(screen.container).contains("健康养生 1"));
		assertTrue(alert.isFinishing());

		alert = tap(shadowOf(manager()).getNotification(102));
		assertEquals(SECOND, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The negative button only finishes the alert and starts no activity.
		assertTrue(alert.isFinishing());
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
