/*
 * Covers the side menu, the "More" option list, local settings, the update check, logout, the
 * account row and sharing, against routes that MenuSettingsRoutes installs and tearDown
 * reinstalls. Screens are reached as a user would reach them: tapHome builds main, drains the
 * started-activity queue and clicks a grid cell, and more builds OptionListActivity from the last
 * cell's intent. After each interaction, idle advances the main looper by one second so posted and
 * delayed work runs before views, intents, services or dialogs are read.
 */
package cn.ralrotra.client3104161;

import static cn.ralrotra.client3104161.AppHelper.texts;
import static cn.ralrotra.client3104161.AppHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.MenuSettingsRoutes;
import server.StubServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AppConfig;
import unnamed.HashUtil;

@RunWith(RobolectricTestRunner.class)
public class MenuSettingsTest {
	@Rule
	public final TestRule settle = AppHelper.settle();
	private Application app;

	@Before
	public void setUp() throws Exception {
		AppHelper.startServer();
		// Taken after the server starts; the shadow of this application holds the queues of
		// started activities and services.
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() throws Exception {
		MenuSettingsRoutes.install();
	}

	private Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	private static void idle() {
		// Advancing the clock by a second also runs work posted with short delays, which a plain
		// idle would leave queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** The home screen, loaded; the home's cell at index tapped; the screen it starts. */
	private Intent tapHome(int index) throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		GridView grid = (GridView) home.findViewById(R.id.main_grid);
		waitFor(() -> grid.getChildCount() > 0);
		// The empty loop pops every queued intent, including any from the home screen's startup,
		// so the intent returned below is the tap's.
		while (nextStarted() != null) {
		}
		// A negative index counts from the end of the grid, so -1 is the last cell.
		grid.getChildAt(index < 0 ? grid.getChildCount() + index : index).performClick();
		return nextStarted();
	}

	/** The "More" list, opened from the home grid's last cell. */
	private OptionListActivity more() throws Exception {
		Intent intent = tapHome(-1);
		OptionListActivity more = Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
		idle();
		return more;
	}

	/** Opens the menu and taps the row with the text. */
	private Intent tapMenuRow(BaseActivity screen, String text) {
		// Opening the menu and idling shows base_menu_list. The first row whose texts contain the
		// text is clicked and the intent it started is returned, which may be null. If no row
		// matches, an AssertionError lists the rows.
		screen.findViewById(R.id.base_menu_button).performClick();
		idle();
		ListView rows = (ListView) screen.findViewById(R.id.base_menu_list);
		assertEquals(View.VISIBLE, rows.getVisibility());
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (texts(rows.getChildAt(i)).contains(text)) {
				rows.getChildAt(i).performClick();
				idle();
				return nextStarted();
			}
		}
		throw new AssertionError("no row " + text + " in " + texts(rows));
	}

	@Test
	public void theMenuOpensItsRowsScreensAndItsHomeRowReturnsToMain() throws Exception {
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, tapHome(0)).setup().get();
		Intent list = tapMenuRow(screen, "资讯列表");
		// The list row's intent carries a ListView extra of 7002 together with that row's
		// ActionItem.
		assertEquals(7002, list.getIntExtra("ListView", 0));
		assertEquals("资讯列表", ((ActionItem) list.getSerializableExtra("ActionItem")).title);
		// Row 1's icon loads asynchronously, so the test waits for a drawable.
		ImageView icon = (ImageView) ((ListView) screen.findViewById(R.id.base_menu_list)).getChildAt(1).findViewById(R.id.nav_item_icon);
		waitFor(() -> icon.getDrawable() != null);
		// Tapping a row hides the menu list again.
		assertEquals(View.GONE, screen.findViewById(R.id.base_menu_list).getVisibility());
		assertEquals(OptionListActivity.class.getName(), tapMenuRow(screen, screen.getString(2131165242)).getComponent().getClassName());
		assertEquals(LocalSettingsActivity.class.getName(), tapMenuRow(screen, screen.getString(2131165342)).getComponent().getClassName());
		Intent home = tapMenuRow(screen, screen.getString(2131165266));
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		// CLEAR_TOP together with SINGLE_TOP brings an existing main back to the front instead of
		// stacking a new one.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
		// This row starts nothing and finishes the screen.
		assertNull(tapMenuRow(screen, screen.getString(2131165241)));
		assertTrue(screen.isFinishing());
	}

	/** Taps a preference of the settings screen; a list preference's choice is picked in its dialog. */
	private void tap(LocalSettingsActivity settings, String key, int choice) {
		// Finds the adapter position whose item is this very Preference object and clicks it. For
		// list preferences (choice >= 0) the test idles so the dialog exists, then picks entry
		// choice; -1 is for checkboxes.
		Preference preference = settings.findPreference(key);
		ListView list = settings.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) == preference) {
				list.performItemClick(list.getChildAt(i), i, i);
			}
		}
		if (choice >= 0) {
			idle();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
		}
		idle();
	}

	@Test
	public void eachSettingChangesTheBackgroundCheck() throws Exception {
		// Row 0 of the More list opens the local settings.
		more().listView.getChildAt(0).performClick();
		Intent intent = nextStarted();
		LocalSettingsActivity settings = Robolectric.buildActivity(LocalSettingsActivity.class, intent).setup().get();
		idle();
		SharedPreferences prefs = app.getSharedPreferences("cn.ralrotra.client3104161_preferences", Context.MODE_PRIVATE);
		// Drains services already started, so later getNextStartedService calls only see starts
		// caused by the taps.
		while (shadowOf(app).getNextStartedService() != null) {
		}
		// Turning bgnotification off stops CheckNewService. Turning it back on starts the service
		// again and updates the summary.
		tap(settings, "bgnotification", -1);
		assertFalse(prefs.getBoolean("bgnotification", true));
		assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		tap(settings, "bgnotification", -1);
		assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(settings.getString(2131165338), settings.findPreference("bgnotification").getSummary());

		tap(settings, "vibrate", -1);
		assertTrue(prefs.getBoolean("vibrate", false));
		// Entry index 8 stores "8" and index 22 stores "22". The end time summary is the stored
		// value followed by a string resource.
		tap(settings, "starttime", 8);
		tap(settings, "endtime", 22);
		assertEquals("8", prefs.getString("starttime", ""));
		assertEquals("22", prefs.getString("endtime", ""));
		assertEquals("22" + settings.getString(2131165205), settings.findPreference("endtime").getSummary());

		// Picking interval entry 1 sets the summary to intervalEntries[1] and restarts the
		// service, one stop followed by one start.
		tap(settings, "interval", 1);
		assertEquals(settings.intervalEntries[1], settings.findPreference("interval").getSummary());
		assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(CheckNewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// Creating the service schedules a repeating alarm; for that choice the interval is
		// 3600000 ms, one hour.
		Robolectric.buildService(CheckNewService.class).create();
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		assertEquals(3600000L, shadowOf(alarms).getNextScheduledAlarm().interval);
	}

	private AlertDialog dialog() throws Exception {
		// Waits until the latest alert is no longer the progress dialog, so the result dialog is
		// returned.
		waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void checkForUpdateShowsANewerReleaseOrSaysThisIsTheNewest() throws Exception {
		OptionListActivity more = more();
		// Row 2 checks for updates. With no newer release, a toast names the current version 1.0
		// and the progress dialog is dismissed.
		more.listView.getChildAt(2).performClick();
		waitFor(() -> "当前已是最新版本 1.0".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(OptionListActivity.getProgressDialog(more).isShowing());

		// Makes the update route report a newer release. The dialog must show its version and
		// date, and the positive button starts ACTION_VIEW on the download address.
		MenuSettingsRoutes.publish("1.2", "2026-06-01", "http://127.0.0.1:18361/download/app-1.2.apk");
		more.listView.getChildAt(2).performClick();
		AlertDialog update = dialog();
		String message = shadowOf(update).getMessage().toString();
		assertTrue(message, message.contains("1.2") && message.contains("2026-06-01"));
		update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent download = nextStarted();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://127.0.0.1:18361/download/app-1.2.apk", download.getDataString());
	}

	@Test
	public void anUnreachableUpdateCheckSaysSo() throws Exception {
		OptionListActivity more = more();
		// The update route is replaced after the list is built, so only the check itself fails.
		// The failure ends in the update_check_failed toast with the progress dialog dismissed.
		StubServer.route("/utility/Update", q -> {
			throw new Exception("down");
		});
		more.listView.getChildAt(2).performClick();
		waitFor(() -> more.getString(R.string.update_check_failed).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(OptionListActivity.getProgressDialog(more).isShowing());
	}

	@Test
	public void logOutEndsTheSessionAndClosesTheList() throws Exception {
		OptionListActivity more = more();
		String session = AppConfig.loginString;
		// The session created by registration at startup exists on the server. Confirming logout
		// on row 3 removes it and finishes the list with result code 10099. It also shows
		// msg_logout and clears the stored login string, so HashUtil.checkLogin reports false.
		assertTrue(StubServer.users.containsKey(session));
		more.listView.getChildAt(3).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(more::isFinishing);
		assertFalse(StubServer.users.containsKey(session));
		assertEquals(10099, shadowOf(more).getResultCode());
		assertEquals(more.getString(R.string.msg_logout), ShadowToast.getTextOfLatestToast());
		assertFalse(HashUtil.checkLogin(more));
		assertEquals("", more.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "x"));
	}

	@Test
	public void aFailedOrUnreachableLogoutSaysSoAndStays() throws Exception {
		OptionListActivity more = more();
		// An unknown session makes the logout fail; later a throwing route fails it too. Both
		// cases show msg_logout_failed, keep the list open and dismiss the progress dialog.
		AppConfig.loginString = "unknown";
		more.listView.getChildAt(3).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> more.getString(R.string.msg_logout_failed).equals(ShadowToast.getTextOfLatestToast()));
		// Clearing toasts makes the second wait require a fresh toast rather than matching the
		// first one.
		ShadowToast.reset();
		StubServer.route("/weshop/login/WsUserLogout", q -> {
			throw new Exception("down");
		});
		more.listView.getChildAt(3).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> more.getString(R.string.msg_logout_failed).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(more.isFinishing());
		assertFalse(OptionListActivity.getProgressDialog(more).isShowing());
	}

	@Test
	public void theAccountRowOpensTheAccountMenuAndHideAccountLeavesItOut() throws Exception {
		OptionListActivity more = more();
		// Normally the list has four rows. Row 1 asks for confirmation, and the positive button
		// opens ManageAccountActivity with isExtends true.
		assertEquals(4, more.listView.getChildCount());
		more.listView.getChildAt(1).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent accounts = nextStarted();
		assertEquals(ManageAccountActivity.class.getName(), accounts.getComponent().getClassName());
		assertTrue(accounts.getBooleanExtra("isExtends", false));

		// With HideAccount the list has three rows and lacks the account label, and the row after
		// it moves up to index 1, as its icon_menu2 icon shows.
		Intent hidden = new Intent(app, OptionListActivity.class).putExtra("HideAccount", true);
		OptionListActivity shifted = Robolectric.buildActivity(OptionListActivity.class, hidden).setup().get();
		idle();
		assertEquals(3, shifted.listView.getChildCount());
		assertFalse(texts(shifted.listView).contains(more.getString(2131165283)));
		ImageView icon = (ImageView) shifted.listView.getChildAt(1).findViewById(R.id.optionlist_ico);
		assertEquals(R.drawable.icon_menu2, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void shareHandsTheItemsTitleToTheChooser() throws Exception {
		// An item with actionType 8001 and a title is launched from a bare host activity, and the
		// reader screen it opens is then built.
		ActionItem item = new ActionItem();
		item.actionType = 8001;
		item.title = "本地新闻 1";
		item.sourceId = "1";
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionLauncher.launch(host, item, null);
		BaseActivity reader = Robolectric.buildActivity(BaseActivity.class, nextStarted()).setup().get();
		// The share button opens ShareActivity. That activity immediately starts a chooser
		// wrapping ACTION_SEND, with the title as subject and text that begins with it, and then
		// finishes.
		reader.findViewById(R.id.contentshow_share).performClick();
		Intent intent = nextStarted();
		assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("本地新闻 1", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("本地新闻 1"));
		assertTrue(share.isFinishing());
	}
}
