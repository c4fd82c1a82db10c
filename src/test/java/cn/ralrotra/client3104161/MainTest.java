/*
 * Drives the home activity `main` through Robolectric against a local StubServer that answers the
 * app's HTTP routes. Before each test the server is started, /app/AppConfig is pointed at the
 * "home" data set and fine location is granted. The tests then build the activity and block in
 * waitFor until the config and grid have loaded. Individual tests replace single routes to inject
 * failures, and tearDown puts back the two routes tests change, so later tests see the default
 * answers. Started activities are read from the application's shadow queue one intent at a time,
 * so tests first drain intents left over from startup.
 */
package cn.ralrotra.client3104161;

import static cn.ralrotra.client3104161.AppHelper.texts;
import static cn.ralrotra.client3104161.AppHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StubServer;
import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.InnerItem;
import unnamed.TitledLayout;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Rule
	public final TestRule settle = AppHelper.settle();
	/**
	 * The activity under test. start() sets it, and so do the tests that must build it themselves
	 * because the load is meant to fail or differ; grid() reads it.
	 */
	private main activity;

	@Before
	public void setUp() throws Exception {
		// The server has to be running before routes are changed or the activity is built, because
		// setup() already begins the config request.
		AppHelper.startServer();
		// Default config answer: the "home" data set wrapped by StubServer.ok. Tests that need a
		// failure or another config replace this route before building the activity.
		StubServer.route("/app/AppConfig", q -> StubServer.ok(StubServer.data("home")));
		// Granted on the application's shadow so permission checks for fine location pass; the
		// location test depends on fixes reaching the app.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
	}

	@After
	public void tearDown() {
		// Routes persist on the server between tests, so every route a test may replace is
		// restored here.
		StubServer.route("/app/AppConfig", q -> StubServer.ok(StubServer.data("home")));
		StubServer.route("/passport/UserRegAuto", StubServer::register);
	}

	private main start() throws Exception {
		// setup() runs the activity through create, start and resume, which sends the config
		// request.
		activity = Robolectric.buildActivity(main.class).setup().get();
		// Blocks until main.getConfig reports a loaded config and the grid has at least one cell;
		// asserting on cells earlier would see an empty grid while the request is still running.
		waitFor(() -> main.getConfig(activity) != null && grid().getChildCount() > 0);
		return activity;
	}

	private GridView grid() {
		return (GridView) activity.findViewById(R.id.main_grid);
	}

	private Intent nextStarted() {
		// Pops the oldest intent from the application's started-activity queue, or returns null
		// when it is empty. Each call consumes one intent, so repeated calls walk through startup
		// and click intents in order.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private AlertDialog dialogWith(String text) {
		// Scans every dialog shown so far and returns the first AlertDialog whose message contains
		// the text, or null. String.valueOf turns a missing message into "null" instead of
		// throwing.
		for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) dialog).getMessage()).contains(text)) {
				return (AlertDialog) dialog;
			}
		}
		return null;
	}

	@Test
	public void homeShowsTheConfiguredItemsAndATapOpensOne() throws Exception {
		start();
		assertTrue(texts(grid()).contains("最新资讯"));
		// A string resource, looked up by its numeric id, must also be among the grid's labels.
		assertTrue(texts(grid()).contains(activity.getString(2131165242)));
		// Discards an intent queued during startup, so the next call returns the one caused by the
		// click.
		nextStarted();
		grid().getChildAt(0).performClick();
		Intent intent = nextStarted();
		assertEquals(BaseActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("最新资讯", ((ActionItem) intent.getSerializableExtra("ActionItem")).title);
		// Unlike the first cell, the last cell opens OptionListActivity rather than a BaseActivity
		// carrying an ActionItem.
		grid().getChildAt(grid().getChildCount() - 1).performClick();
		assertEquals(OptionListActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aGroupOpensItsFirstItemWithTabsForTheOthers() throws Exception {
		start();
		ListView groups = (ListView) activity.findViewById(R.id.main_groups);
		nextStarted();
		// Clicks position 2 of the groups list. The intent is started asynchronously, so the test
		// polls with peekNextStartedActivity, which looks at the queue without consuming.
		groups.performItemClick(groups.getChildAt(2), 2, 2);
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent intent = nextStarted();
		assertEquals("活动报名", ((ActionItem) intent.getSerializableExtra("ActionItem")).title);
		// The group's screen is built from the started intent itself, so its tabs come from the
		// extras that intent carries.
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		assertTrue(texts(screen.findViewById(R.id.base_tabs)).contains("我的优惠券"));
		((android.view.ViewGroup) screen.findViewById(R.id.base_tabs)).getChildAt(4).performClick();
		Intent fifth = nextStarted();
		assertEquals("摇一摇", ((ActionItem) fifth.getSerializableExtra("ActionItem")).title);
		assertEquals(4, ((InnerItem) fifth.getSerializableExtra("InnerItem")).data);
		screen = Robolectric.buildActivity(BaseActivity.class, fifth).setup().get();
		// Runs posted layout work, including placement of the tab indicator, before positions are
		// read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		TitledLayout tab = (TitledLayout) ((android.view.ViewGroup) screen.findViewById(R.id.base_tabs)).getChildAt(4);
		View marker = screen.findViewById(R.id.base_tab_indicator);
		// The fifth tab's title must fit on one line, and the indicator must lie wholly between
		// the tab's left and right edges.
		assertEquals(1, tab.titleText.getLineCount());
		assertTrue(marker.getX() >= tab.getLeft() && marker.getX() + marker.getWidth() <= tab.getRight());
	}

	@Test
	public void firstRunRegistersTheDeviceAndShowsItsCredentials() throws Exception {
		start();
		// The "login" preferences hold the session under "loginstr". It must equal
		// AppConfig.loginString, and StubServer.users is keyed by that session, which ties it to
		// the account the server registered.
		String session = activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
		assertEquals(AppConfig.loginString, session);
		JSONObject account = StubServer.users.get(session);
		assertNotNull(account);
		// The credentials dialog message contains the username followed by a newline.
		assertNotNull(dialogWith(account.getString("username") + "\n"));
		assertEquals(account.getString("password"), activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("password", ""));
	}

	@Test
	public void aRegistrationThatCantReachTheServerSaysWhy() throws Exception {
		// A throwing handler makes the registration call fail. The test expects a dialog whose
		// message mentions HTTP 500.
		StubServer.route("/passport/UserRegAuto", q -> {
			throw new Exception("down");
		});
		start();
		assertNotNull(dialogWith("HTTP 500"));
	}

	@Test
	public void splashShowsItsImageAndATapOpensItsAction() throws Exception {
		start();
		View splash = main.getSplashView(activity);
		assertEquals(View.VISIBLE, splash.getVisibility());
		View image = activity.findViewById(R.id.main_splash_image);
		// The splash image gets its click listener some time after setup, so the test waits for
		// one to exist before clicking.
		waitFor(() -> shadowOf(image).getOnClickListener() != null);
		nextStarted();
		image.performClick();
		assertEquals("新品推荐", ((ActionItem) nextStarted().getSerializableExtra("ActionItem")).title);
		// A single tap both starts the splash's action and hides the splash.
		assertEquals(View.GONE, splash.getVisibility());
	}

	@Test
	public void splashHidesByItself() throws Exception {
		start();
		// Advancing the main looper's clock by four seconds runs delayed work, after which the
		// splash must be gone without any tap.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(View.GONE, main.getSplashView(activity).getVisibility());
	}

	@Test
	public void aLoadFailureOffersARetryThatLoadsAgain() throws Exception {
		// The config route throws, so the load fails with an alert. getConfig stays null and
		// isLoading is false, so a retry is not blocked by a load still marked as running.
		StubServer.route("/app/AppConfig", q -> {
			throw new Exception("down");
		});
		activity = Robolectric.buildActivity(main.class).setup().get();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(main.getConfig(activity) == null && !main.isLoading(activity));
		// The route is restored before the positive button is pressed, so the retried load
		// succeeds and fills the grid.
		StubServer.route("/app/AppConfig", q -> StubServer.ok(StubServer.data("home")));
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> main.getConfig(activity) != null && grid().getChildCount() > 0);
	}

	@Test
	public void theNoticeShowsOnce() throws Exception {
		start();
		waitFor(() -> dialogWith("欢迎使用新版客户端") != null);
		// Confirming the notice stores its id "n1" under NotifyLastID; idle lets the write and any
		// posted work finish.
		dialogWith("欢迎使用新版客户端").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("n1", main.getPreferences(activity).getString("NotifyLastID", ""));
		// Clearing the shown-dialog list means dialogWith sees only the second activity's dialogs.
		// The notice must not appear again because its id is already stored.
		ShadowDialog.reset();
		start();
		assertTrue(dialogWith("欢迎使用新版客户端") == null);
	}

	@Test
	public void aWebHomeShowsItsPageAndItsLinksOpenActions() throws Exception {
		// The home config gains a pageUrl, which the activity must load into its WebView (found by
		// a literal view id).
		StubServer.route("/app/AppConfig", q -> StubServer.ok(StubServer.data("home").put("pageUrl", "http://127.0.0.1/home")));
		activity = Robolectric.buildActivity(main.class).setup().get();
		waitFor(() -> main.getConfig(activity) != null);
		WebView web = (WebView) activity.findViewById(2131362070);
		assertEquals("http://127.0.0.1/home", shadowOf(web).getLastLoadedUrl());
		WebViewClient client = shadowOf(web).getWebViewClient();
		// The shadow WebView never calls its client, so onPageFinished is invoked by hand.
		// Afterwards the page must be visible and loading cleared.
		client.onPageFinished(web, "http://127.0.0.1/home");
		assertEquals(View.VISIBLE, web.getVisibility());
		assertFalse(main.isLoading(activity));
		nextStarted();
		// "action:" and "actiongroup:" links are intercepted (return true), and each starts an
		// activity for the matching item. An ordinary http link returns false, leaving the WebView
		// to load it.
		assertTrue(client.shouldOverrideUrlLoading(web, "action:2"));
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		assertEquals("个人中心", ((ActionItem) nextStarted().getSerializableExtra("ActionItem")).title);
		assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:2"));
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		assertEquals("店铺首页", ((ActionItem) nextStarted().getSerializableExtra("ActionItem")).title);
		assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1/other"));
	}

	@Test
	public void aLocationFixIsSentWithRequests() throws Exception {
		start();
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(31.2);
		fix.setLongitude(121.5);
		fix.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		// A network fix at 31.2, 121.5 goes through the shadow LocationManager. The app stores it
		// as "31.2,121.5" in AppConfig.location, and getCommonParams URL-encodes the comma as %2C.
		shadowOf(manager).simulateLocation(fix);
		waitFor(() -> "31.2,121.5".equals(AppConfig.location));
		assertTrue(AppConfig.getCommonParams(activity).contains("Location=31.2%2C121.5"));
	}

	@Test
	public void backAsksForASecondPressBeforeLeaving() throws Exception {
		start();
		// The first back press only shows the press-again toast and keeps the activity. The second
		// press, with no clock advance in between, finishes it.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
		assertEquals(activity.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
