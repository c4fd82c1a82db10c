/*
 * Drives the shop's sign-in, user center and personal center screens under Robolectric against
 * StubServer, checking what they show and which action each tap starts. Each test registers a
 * fresh session string in StubServer.users and reaches a screen through the same launch path the
 * home screen uses: personalCenter, then tap on an entry, then open on the started intent. Views,
 * toasts, dialogs and started intents are then read. next() only finds an intent after a launch or
 * click has queued one, so helper calls must follow that order. Changing StubServer data or
 * AppConfig.loginString between steps lets a test check that a screen loads again from the server.
 */
package cn.ralrotra.client3104161;

import static cn.ralrotra.client3104161.AppHelper.texts;
import static cn.ralrotra.client3104161.AppHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import server.OrdersCouponsRoutes;
import server.ShopUserRoutes;
import server.StubServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class ShopUserTest {
	@Rule
	public final TestRule settle = AppHelper.settle();
	/**
	 * The server's record for this test's session; tests add fields to it, such as "shop", to
	 * change what the next load returns.
	 */
	private JSONObject account;

	@Before
	public void setUp() throws Exception {
		AppHelper.startServer();
		// The nanoTime suffix gives each test its own key in the static StubServer.users map, so
		// one test's user record does not carry into the next.
		AppConfig.loginString = "T" + System.nanoTime();
		account = new JSONObject().put("username", "tester");
		StubServer.users.put(AppConfig.loginString, account);
	}

	/**
	 * Polls with peek, which leaves the queue untouched, until some activity start is queued on
	 * the application, then pops that start.
	 */
	private static Intent next() throws Exception {
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Reads the ActionItem that the next started intent carries as a Serializable extra; the cast
	 * yields null when the extra is absent.
	 */
	private static ActionItem nextAction() throws Exception {
		return (ActionItem) next().getSerializableExtra("ActionItem");
	}

	private static BaseActivity open(Intent intent) {
		// setup() drives the activity through create, start and resume and makes it visible, so
		// its views exist when it is returned.
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	/** The personal center, opened as the home screen's item opens it. */
	private static BaseActivity personalCenter() throws Exception {
		ActionItem item = new ActionItem();
		item.actionType = 200009;
		item.keepHistory = true;
		// The launch needs a live Activity context, so a throwaway BaseActivity is built only to
		// launch from; next() then picks up the intent it starts.
		ActionLauncher.launch(Robolectric.buildActivity(BaseActivity.class).setup().get(), item, null);
		return open(next());
	}

	/**
	 * Depth-first search for the first TextView whose text equals the string exactly, or null when
	 * none does. The loop condition re-checks instanceof on each pass, so a plain View ends the
	 * loop at once.
	 */
	private static TextView find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the personal center's entry or row that shows the text. */
	private static void tap(BaseActivity screen, String text) throws Exception {
		// Entries can fill in after a load, so the wait comes first. The click goes to the label's
		// parent, the row holding it, as a tap on the row would.
		waitFor(() -> find(screen.container, text) != null);
		((View) find(screen.container, text).getParent()).performClick();
	}

	private static BaseActivity entry(String title) throws Exception {
		// Opens the personal center, taps the entry with that title and returns the screen that
		// the tap started.
		tap(personalCenter(), title);
		return open(next());
	}

	@Test
	public void sendingACodeChecksThePhoneNumberThenCountsDown() throws Exception {
		BaseActivity login = entry("手机登录");
		Button send = login.findViewById(R.id.weshop_login_send);
		// Three tries in turn: an empty phone field, a 7-digit number and an 11-digit number. Each
		// of the first two must show its own toast text, and only the last is sent.
		send.performClick();
		assertEquals(login.getString(2131165559), ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.weshop_login_phone)).setText("1390013");
		send.performClick();
		assertEquals(login.getString(2131165560), ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.weshop_login_phone)).setText("13900139000");
		send.performClick();
		// The countdown suffix and the server's record of the number must both be present before
		// the button is checked as disabled.
		waitFor(() -> send.getText().toString().endsWith("秒后重新获取") && ShopUserRoutes.sentCodes.containsKey("13900139000"));
		assertFalse(send.isEnabled());
	}

	@Test
	public void theCodeSignsInWithThePhonesSessionAndAWrongCodeShowsTheServersMessage() throws Exception {
		// Kept so the test can show that a rejected code leaves the session unchanged.
		String guest = AppConfig.loginString;
		BaseActivity login = entry("手机登录");
		((EditText) login.findViewById(R.id.weshop_login_phone)).setText("13700137000");
		login.findViewById(R.id.weshop_login_send).performClick();
		waitFor(() -> ShopUserRoutes.sentCodes.containsKey("13700137000"));
		String code = ShopUserRoutes.sentCodes.get("13700137000");
		EditText codeInput = login.findViewById(R.id.weshop_login_code);
		// Chooses a six-digit code certain to differ from the one sent: 111111 if the real code is
		// 000000, otherwise 000000.
		codeInput.setText(code.equals("000000") ? "111111" : "000000");
		login.findViewById(R.id.weshop_login_submit).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(guest, AppConfig.loginString);
		codeInput.setText(code);
		login.findViewById(R.id.weshop_login_submit).performClick();
		// Waiting for the screen to finish, not for the toast, makes sure the session has switched
		// before the checks below.
		waitFor(login::isFinishing);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		// The new session must map to a server record that now carries the phone, and it must also
		// be saved under "loginstr" in the "login" preferences.
		assertEquals("13700137000", StubServer.users.get(AppConfig.loginString).getString("phone"));
		assertEquals(AppConfig.loginString, login.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", ""));
	}

	@Test
	public void theUserCenterShowsTheServersOrderCountsAndEachFilterOpensItsList() throws Exception {
		// Replaces this session's order list on the server with four orders in states 3, 3, 6 and
		// 7. The screen is then expected to show 2 under pay, only a label under ship, and 1 under
		// comment.
		List<JSONObject> orders = OrdersCouponsRoutes.orders(Collections.singletonMap("LoginStr", AppConfig.loginString));
		orders.clear();
		for (int state : new int[] { 3, 3, 6, 7 }) {
			orders.add(new JSONObject().put("state", state));
		}
		BaseActivity center = entry("用户中心");
		// The progress view being hidden marks the end of the order-count load.
		waitFor(() -> center.findViewById(R.id.userinfo_order_progress).getVisibility() == View.GONE);
		assertEquals("[2, 待付款]", texts(center.findViewById(R.id.userinfo_pay)).toString());
		assertEquals("[待发货]", texts(center.findViewById(R.id.userinfo_ship)).toString());
		assertEquals("[1, 待评价]", texts(center.findViewById(R.id.userinfo_comment)).toString());
		// Drains the for-result starts queued while the screen loaded, so the loop below sees only
		// the starts its own clicks cause.
		while (shadowOf(center).getNextStartedActivityForResult() != null) {
		}
		int[] cells = { R.id.userinfo_pay, R.id.userinfo_ship, R.id.userinfo_receive, R.id.userinfo_comment, R.id.userinfo_refund };
		// Matched to cells by index: cells[i] must open the list with FilterType filters[i].
		String[] filters = { "3", "4", "5", "8", "6" };
		IntentForResult list = null;
		for (int i = 0; i < cells.length; i++) {
			center.findViewById(cells[i]).performClick();
			waitFor(() -> shadowOf(center).peekNextStartedActivityForResult() != null);
			list = shadowOf(center).getNextStartedActivityForResult();
			ActionItem item = (ActionItem) list.intent.getSerializableExtra("ActionItem");
			// Every cell must use the same request code and action type; only the filter differs.
			assertEquals(60234, list.requestCode);
			assertEquals(232, item.actionType);
			assertEquals("FilterType=" + filters[i], item.actionParam);
		}
		// With the server's list emptied, coming back from the list screen must load again, and
		// the pay count then disappears.
		orders.clear();
		shadowOf(center).receiveResult(list.intent, Activity.RESULT_CANCELED, null);
		waitFor(() -> center.findViewById(R.id.userinfo_pay_count).getVisibility() == View.GONE);
	}

	@Test
	public void thePersonalCenterOpensItsEntriesAndLoadsAgainWhenShownAgain() throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		GridView grid = home.findViewById(R.id.main_grid);
		waitFor(() -> main.getConfig(home) != null && find(grid, "个人中心") != null);
		// Drains the starts made while home loaded, so next() returns the intent from the grid
		// tap.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		((View) find(grid, "个人中心").getParent()).performClick();
		ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, next()).setup();
		BaseActivity center = controller.get();
		tap(center, "我的订单");
		assertEquals(232, nextAction().actionType);
		tap(center, "收货地址");
		assertEquals(210, nextAction().actionType);
		// The account from setUp has no phone field, so this text must appear.
		assertTrue(texts(center.container).contains("未绑定手机"));
		center.findViewById(R.id.pc_profile_row).performClick();
		assertEquals(200101, nextAction().actionType);
		StubServer.users.get(AppConfig.loginString).put("nickName", "新的昵称");
		// Pausing and then resuming must make the center fetch the user again and show the
		// nickname just set on the server.
		controller.pause().resume();
		waitFor(() -> find(center.container, "新的昵称") != null);
	}

	@Test
	public void theUserPageRefreshesTheCenterAndSigningOutInSettingsClosesIt() throws Exception {
		BaseActivity center = entry("用户中心");
		// The account from setUp has no shop, so the shop row starts hidden.
		assertEquals(View.GONE, center.findViewById(R.id.userinfo_shop).getVisibility());
		center.findViewById(R.id.userinfo_home).performClick();
		Intent page = next();
		assertEquals(200009, ((ActionItem) page.getSerializableExtra("ActionItem")).actionType);
		// Adds a shop to the server record. Returning from the user page with any result must then
		// load again and show it.
		account.put("shop", new JSONObject("{name:'我的小店',shopDetail:{title:'店铺订单',content:{items:[{id:232}]}}}"));
		shadowOf(center).receiveResult(page, Activity.RESULT_CANCELED, null);
		waitFor(() -> center.findViewById(R.id.userinfo_shop).getVisibility() == View.VISIBLE);
		assertTrue(texts(center.findViewById(R.id.userinfo_shop)).contains("我的小店"));
		center.findViewById(R.id.userinfo_shop).performClick();
		assertEquals(232, nextAction().actionType);
		center.findViewById(R.id.userinfo_settings).performClick();
		Intent settings = next();
		assertEquals(OptionListActivity.class.getName(), settings.getComponent().getClassName());
		assertFalse(settings.getBooleanExtra("HideAccount", true));
		// Result code 10099 with isFromUserInfo set is the reply this test sends for signing out
		// in settings; the center must finish on it.
		shadowOf(center).receiveResult(settings, 10099, new Intent().putExtra("isFromUserInfo", true));
		assertTrue(center.isFinishing());
	}

	@Test
	public void aSessionTheServerDoesNotKnowGetsItsMessage() throws Exception {
		BaseActivity center = entry("用户中心");
		waitFor(() -> center.findViewById(R.id.userinfo_order_progress).getVisibility() == View.GONE);
		center.findViewById(R.id.userinfo_pay).performClick();
		Intent list = next();
		// Switches to a session the server has no record of. The reload on return from the list
		// must then show the server's message in a dialog.
		AppConfig.loginString = "unknown";
		shadowOf(center).receiveResult(list, Activity.RESULT_CANCELED, null);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "请先登录".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		// Launching the personal center again with the unknown session must end at a toast and
		// start no activity.
		ActionItem item = new ActionItem();
		item.actionType = 200009;
		ActionLauncher.launch(center, item, null);
		waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
