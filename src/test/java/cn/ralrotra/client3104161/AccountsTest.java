/*
 * Robolectric tests that drive the account screens against a local stub server. Each test starts
 * the server and clears AppConfig.loginString. It opens the account menu through its action and
 * clicks a row to reach the nickname, password, login or user-info screen. A session is created by
 * putting a user record directly into StubServer.users under a fresh token. Outcomes are checked
 * against that map, the "login" preferences, toasts and finishing state, and tests poll with
 * waitFor because replies complete asynchronously.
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
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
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

import server.AccountsRoutes;
import server.StubServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
	@Rule
	public final TestRule settle = AppHelper.settle();

	@Before
	public void setUp() throws Exception {
		// Starts the stub server before every test.
		AppHelper.startServer();
		// Starts every test logged out; tests that need a session set one after this.
		AppConfig.loginString = "";
	}

	/**
	 * Robolectric removes the returned intent from the started-activity queue, so successive calls
	 * see successive starts.
	 */
	private Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The account menu, opened by its action. */
	private ManageAccountActivity openMenu() {
		ActionItem item = new ActionItem();
		// The launcher is expected to start ManageAccountActivity for this type; openMenu builds
		// that started intent into a live activity.
		item.actionType = 200501;
		item.title = "账号管理";
		ActionLauncher.launch(RuntimeEnvironment.getApplication(), item, null);
		return Robolectric.buildActivity(ManageAccountActivity.class, nextStarted()).setup().get();
	}

	/** The screen that the account menu's row opens. */
	private Activity openRow(int row) throws Exception {
		ManageAccountActivity menu = openMenu();
		// The position and id are both the row index; rows 0 to 3 open nickname, password, login
		// and user info, as the menu test checks.
		menu.listView.performItemClick(menu.listView.getChildAt(row), row, row);
		return build(nextStarted());
	}

	/** The activity that an intent starts. */
	private static Activity build(Intent intent) throws Exception {
		// Builds whatever class the intent names, so a helper can return any screen without
		// knowing its type beforehand.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	private static void fill(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private String session(String username, String password) throws Exception {
		// A nanoTime suffix makes each token distinct, so sessions made by different tests do not
		// overwrite one another in the shared map.
		String session = "T" + System.nanoTime();
		StubServer.users.put(session, new JSONObject().put("username", username).put("password", password));
		return session;
	}

	private static void waitForToast(String text) throws Exception {
		// Polls until the most recent toast carries exactly this text.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void logInWithNameAndPassword() throws Exception {
		LoginActivity login = (LoginActivity) openRow(2);
		fill(login, 2131361929, "demo");
		fill(login, 2131362063, "123456");
		login.findViewById(2131362064).performClick();
		waitFor(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		// The new session token keys the stub's user map, so finding "demo" there shows the server
		// issued it for this login.
		assertEquals("demo", StubServer.users.get(AppConfig.loginString).getString("username"));
		assertEquals(AppConfig.loginString, login.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", ""));
	}

	@Test
	public void aWrongPasswordShowsTheServersMessageAndAnEmptyFieldSendsNothing() throws Exception {
		LoginActivity login = (LoginActivity) openRow(2);
		fill(login, 2131361929, "demo");
		login.findViewById(2131362064).performClick();
		// An empty password field: the sleep and looper idle give any reply time to arrive. Having
		// no toast afterwards shows that nothing was sent or answered.
		Thread.sleep(300);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getLatestToast());
		fill(login, 2131362063, "wrong");
		login.findViewById(2131362064).performClick();
		waitForToast("密码错误");
		assertFalse(login.isFinishing());
		// A refused login leaves the session empty.
		assertEquals("", AppConfig.loginString);
	}

	@Test
	public void registerANewAccountThatCanThenLogIn() throws Exception {
		// The neutral button of the logged-out prompt opens registration;
		// userInfoOffersToLogInWhenLoggedOut uses the positive button for login.
		RegActivity reg = (RegActivity) userInfoPromptButton(DialogInterface.BUTTON_NEUTRAL);
		// A fresh name avoids the taken-name refusal from an earlier run against the same map.
		String name = "new" + System.nanoTime();
		fill(reg, R.id.usephone, "13900000001");
		fill(reg, R.id.usename, name);
		fill(reg, R.id.password, "pw1");
		fill(reg, R.id.password_repeat, "pw1");
		reg.findViewById(R.id.regitem_btn).performClick();
		waitFor(reg::isFinishing);
		assertEquals(name, StubServer.users.get(AppConfig.loginString).getString("username"));
		// Logs out locally, so the next login starts from no session.
		AppConfig.loginString = "";
		LoginActivity login = (LoginActivity) openRow(2);
		fill(login, 2131361929, name);
		fill(login, 2131362063, "pw1");
		login.findViewById(2131362064).performClick();
		waitFor(login::isFinishing);
		assertEquals(name, StubServer.users.get(AppConfig.loginString).getString("username"));
	}

	@Test
	public void registrationRefusesATakenNameAndUnequalPasswords() throws Exception {
		RegActivity reg = (RegActivity) userInfoPromptButton(DialogInterface.BUTTON_NEUTRAL);
		fill(reg, R.id.usephone, "13900000002");
		// "demo" is the name the login tests sign in with, so the stub already knows it.
		fill(reg, R.id.usename, "demo");
		fill(reg, R.id.password, "a");
		fill(reg, R.id.password_repeat, "a");
		reg.findViewById(R.id.regitem_btn).performClick();
		waitForToast("用户名已存在");
		// Frees the name and makes the repeat differ, so the password mismatch is the only
		// remaining failure.
		fill(reg, R.id.usename, "other" + System.nanoTime());
		fill(reg, R.id.password_repeat, "b");
		reg.findViewById(R.id.regitem_btn).performClick();
		waitForToast("两次输入的密码不一致");
		assertFalse(reg.isFinishing());
		assertEquals("", AppConfig.loginString);
	}

	@Test
	public void changePasswordAfterTheServerChecksTheOldOne() throws Exception {
		AppConfig.loginString = session("pwuser", "old");
		ChangePasswordActivity screen = (ChangePasswordActivity) openRow(1);
		fill(screen, 2131361880, "bad");
		fill(screen, 2131361881, "new");
		screen.findViewById(2131361882).performClick();
		waitForToast("原密码错误");
		// A wrong old password must leave the stored password untouched.
		assertEquals("old", StubServer.users.get(AppConfig.loginString).getString("password"));
		fill(screen, 2131361880, "old");
		screen.findViewById(2131361882).performClick();
		waitForToast("密码修改成功");
		waitFor(screen::isFinishing);
		assertEquals("new", StubServer.users.get(AppConfig.loginString).getString("password"));
	}

	@Test
	public void changeNickname() throws Exception {
		AppConfig.loginString = session("nickuser", "pw");
		ChangeUsernameActivity screen = (ChangeUsernameActivity) openRow(0);
		fill(screen, 2131361864, "小明");
		fill(screen, 2131361865, "pw");
		screen.findViewById(2131361867).performClick();
		waitForToast("昵称修改成功");
		waitFor(screen::isFinishing);
		assertEquals("小明", StubServer.users.get(AppConfig.loginString).getString("nickname"));
	}

	@Test
	public void theAccountMenuOpensEachOfItsFourScreens() throws Exception {
		ManageAccountActivity menu = openMenu();
		assertEquals(menu.getString(2131165283), menu.titleView.getText().toString());
		assertEquals(4, menu.listView.getChildCount());
		Class<?>[] screens = { ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class, UserInfoActivity.class };
		for (int i = 0; i < 4; i++) {
			menu.listView.performItemClick(menu.listView.getChildAt(i), i, i);
			Intent intent = nextStarted();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// Every row's intent carries isExtends set to true.
			assertTrue(intent.getBooleanExtra("isExtends", false));
		}
	}

	@Test
	public void userInfoLogsOut() throws Exception {
		AppConfig.loginString = session("outuser", "pw");
		// Seeds the preferences, so user info shows "outuser" and the logout has a stored session
		// to clear.
		RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", AppConfig.loginString).putString("username", "outuser").commit();
		UserInfoActivity info = (UserInfoActivity) openRow(3);
		assertTrue(texts(info.container).contains(info.getString(R.string.account_current_user, "outuser")));
		info.findViewById(R.id.userinfo_button).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(info.getString(2131165378), shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("", AppConfig.loginString);
		// The default "x" separates a value cleared to empty from a key that was never written.
		assertEquals("", info.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "x"));
		assertTrue(info.isFinishing());
		assertEquals(1, shadowOf(info).getResultCode());
	}

	/** User info when logged out: the prompt's button at which, and the screen it opens. */
	private Activity userInfoPromptButton(int which) throws Exception {
		UserInfoActivity info = (UserInfoActivity) openRow(3);
		assertTrue(texts(info.container).contains(info.getString(R.string.account_not_logged_in)));
		info.findViewById(R.id.userinfo_button).performClick();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(info.getString(2131165727), shadowOf(prompt).getMessage().toString());
		prompt.getButton(which).performClick();
		// Runs the work the button posted, so the finishing state and the started intent exist
		// before they are checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(info.isFinishing());
		return build(nextStarted());
	}

	@Test
	public void userInfoOffersToLogInWhenLoggedOut() throws Exception {
		assertTrue(userInfoPromptButton(DialogInterface.BUTTON_POSITIVE).findViewById(2131362064) != null);
	}

	@Test
	public void aFailedRequestSaysTheNetworkFailed() throws Exception {
		// Makes the login route throw on every request; the finally block reinstalls the normal
		// routes, so later tests are not affected.
		StubServer.route("/passport/UserLogin", q -> {
			throw new Exception("down");
		});
		try {
			LoginActivity login = (LoginActivity) openRow(2);
			fill(login, 2131361929, "demo");
			fill(login, 2131362063, "123456");
			login.findViewById(2131362064).performClick();
			waitForToast(login.getString(R.string.account_network_error));
			assertFalse(login.isFinishing());
		} finally {
			AccountsRoutes.install();
		}
	}
}
