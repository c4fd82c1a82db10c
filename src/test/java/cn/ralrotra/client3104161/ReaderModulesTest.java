/*
 * Robolectric tests that drive the reader screens against a local HTTP server. Each test starts
 * the server, installs the reader routes and begins logged out. It then launches an ActionItem
 * taken from the server's home data through ActionLauncher, builds the BaseActivity named by the
 * started Intent, and polls with waitFor until the loaded HTML or the view texts show the expected
 * content. Tests also change server state directly through static stores
 * (ReaderModulesRoutes.articles and modules, StubServer.users, AppConfig.loginString) to steer
 * what the next request returns. The application's started-activity queue is drained before
 * launches, so the Intent read next belongs to that launch.
 */
package cn.ralrotra.client3104161;

import static cn.ralrotra.client3104161.AppHelper.texts;
import static cn.ralrotra.client3104161.AppHelper.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.ralrotra.client3104161.component.ModulePageLayout;
import cn.ralrotra.client3104161.component.MyScrollViewTo;
import cn.ralrotra.client3104161.component.PointPageView;
import cn.ralrotra.client3104161.view.ContentShowView;
import cn.ralrotra.client3104161.view.InnerWebView;
import cn.ralrotra.client3104161.view.ModulePageView;
import server.ReaderModulesRoutes;
import server.StubServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.InnerItem;
import unnamed.NetworkObject;

@RunWith(RobolectricTestRunner.class)
public class ReaderModulesTest {
	@Rule
	public final TestRule settle = AppHelper.settle();
	/**
	 * Address the browser menu entry must open for the first article.
	 */
	private static final String A1 = "http://news.example.com/a1";

	@Before
	public void setUp() throws Exception {
		AppHelper.startServer();
		ReaderModulesRoutes.install();
		// An empty login string keeps the members-only article locked until a test sets a session
		// of its own.
		AppConfig.loginString = "";
	}

	/** An item of the home screen's groups, as the stand-in serves it. */
	private static ActionItem home(String title) throws Exception {
		// Walks groups, then items, in server order and returns the first title match; an unknown
		// title fails the test with that title as the message.
		for (NetworkObject group : new NetworkObject(StubServer.data("home")).getList("groups")) {
			for (NetworkObject item : group.getList("items")) {
				if (item.getString("title").equals(title)) {
					return new ActionItem(item);
				}
			}
		}
		throw new AssertionError(title);
	}

	/**
	 * getNextStartedActivity pops the queue, so each call consumes one Intent and returns null
	 * once the queue is empty.
	 */
	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The screen an action opens, from a screen of the app. */
	private static BaseActivity open(ActionItem item) throws Exception {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// Discards an Intent the host's own setup may have queued, so the poll below sees only
		// what the launch starts.
		nextStarted();
		ActionLauncher.launch(host, item, null);
		// A one-element array lets the lambda store the popped Intent, because captured locals
		// must be effectively final.
		Intent[] intent = new Intent[1];
		// The launch may start its screen only after a network load, so the Intent is polled for
		// instead of read once.
		waitFor(() -> (intent[0] = nextStarted()) != null);
		return Robolectric.buildActivity(BaseActivity.class, intent[0]).setup().get();
	}

	/** The dialog shown last, once it is not the loading one. */
	private static AlertDialog dialog() throws Exception {
		// ProgressDialog is an AlertDialog subclass, so the wait skips a loading spinner shown
		// before the real dialog.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String html(WebView web) {
		// Returns an empty string before any data is loaded, so contains() checks inside polls
		// never see null.
		return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	private static ContentShowView reader(BaseActivity screen, String text) throws Exception {
		ContentShowView reader = (ContentShowView) screen.container.getChildAt(0);
		// Also waits for the loading flag to clear, so the next click does not race a page load
		// still in flight.
		waitFor(() -> html(reader.webView).contains(text) && !reader.loading);
		return reader;
	}

	@Test
	public void anArticleShowsItsPagesFollowsItsLinksGoesBackAndRefreshes() throws Exception {
		BaseActivity screen = open(home("春季花展"));
		ContentShowView reader = reader(screen, "春季花展正式开幕");
		// The tracking script is absent by default; only the reader menu entry adds it.
		assertFalse(html(reader.webView).contains("track("));
		assertEquals("春季花展开幕", screen.titleView.getText().toString());
		// After paging forward, the first page's text is still in the HTML, so forward appends the
		// next page rather than replacing it.
		screen.findViewById(R.id.contentshow_forward).performClick();
		reader(screen, "持续到本月底");
		assertTrue(html(reader.webView).contains("正式开幕"));
		// Calls the client as a tapped link would; the linked article replaces both the content
		// and the title.
		shadowOf(reader.webView).getWebViewClient().shouldOverrideUrlLoading(reader.webView, "http://news.example.com/a2");
		reader(screen, "临时交通管制");
		assertEquals("花展期间交通提示", screen.titleView.getText().toString());
		screen.findViewById(R.id.contentshow_back).performClick();
		// Back counts as done only once the linked article's text is gone, not merely when the
		// first article's text appears.
		waitFor(() -> html(reader.webView).contains("正式开幕") && !html(reader.webView).contains("交通管制"));
		// Editing page 0 of article "1" in place changes what the server returns on the next
		// request.
		JSONArray pages = ReaderModulesRoutes.articles.get("1").getJSONArray("pages");
		// Two refreshes with different text show that each refresh fetches again rather than
		// reusing the previous result.
		for (String text : new String[] { "花展改期到下周", "花展再次改期" }) {
			pages.put(0, "<p>" + text + "</p>");
			screen.findViewById(R.id.contentshow_refresh).performClick();
			reader(screen, text);
		}
	}

	@Test
	public void eachReaderMenuEntryChangesThePageAndIsRemembered() throws Exception {
		BaseActivity screen = open(home("春季花展"));
		ContentShowView reader = reader(screen, "正式开幕");
		RoboMenu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		assertEquals(screen.getString(R.string.menus_day_mode), menu.findItem(1).getTitle());
		// expected[i] is the HTML fragment that menu entry i + 1 adds: night background, tracking
		// call, hidden images.
		String[] expected = { "background:#1e1e1e", "track('a1')", "img{display:none}" };
		for (int i = 0; i < expected.length; i++) {
			((RoboMenuItem) menu.findItem(i + 1)).click();
			reader(screen, expected[i]);
		}
		// The first entry's title flips from the day-mode label to the night-mode label after it
		// is toggled.
		assertEquals(screen.getString(R.string.menus_night_mode), menu.findItem(1).getTitle());
		((RoboMenuItem) menu.findItem(4)).click();
		// Entry 4 opens a font-size list; choosing its third item (index 2) yields font-size:23px.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		reader(screen, "font-size:23px");
		// Clears the queue so the Intent read after entry 5 is the browser's VIEW Intent.
		nextStarted();
		((RoboMenuItem) menu.findItem(5)).click();
		Intent browser = nextStarted();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(A1, browser.getDataString());
		// A fresh screen for the same article shows all four settings, so they are stored beyond
		// the activity that set them.
		BaseActivity again = open(home("春季花展"));
		String html = html(reader(again, "正式开幕").webView);
		for (String setting : new String[] { "background:#1e1e1e", "track('a1')", "img{display:none}", "font-size:23px" }) {
			assertTrue(setting, html.contains(setting));
		}
	}

	@Test
	public void aMembersArticleOffersItsActionsAndRetriesOnceLoggedIn() throws Exception {
		BaseActivity screen = open(home("会员专稿"));
		AlertDialog dialog = dialog();
		assertEquals("请先登录后阅读", shadowOf(dialog).getTitle().toString());
		assertArrayEquals(new CharSequence[] { "账号管理", "重试" }, shadowOf(dialog).getItems());
		// nanoTime makes the session key unique within the static user store shared by every test.
		String session = "R" + System.nanoTime();
		StubServer.users.put(session, new JSONObject().put("username", "reader").put("password", "1"));
		AppConfig.loginString = session;
		// Item 1 is the retry entry; it reloads with the session registered just above.
		shadowOf(dialog).clickOnItem(1);
		reader(screen, "城市慢生活指南");
	}

	@Test
	public void aModulePageShowsItsNativeBlocksAndAnotherItsHtml() throws Exception {
		// Removes the picture from the first item of block 4 before the page loads; the grid check
		// below relies on that item lacking one.
		ReaderModulesRoutes.modules.get("1").getJSONArray("blocks").getJSONObject(4).getJSONArray("items").getJSONObject(0).remove("imageUrl");
		BaseActivity page = open(home("本地生活"));
		waitFor(() -> texts(page.container).contains("春季花展开幕"));
		assertEquals("本地生活", page.titleView.getText().toString());
		assertTrue(texts(page.container).containsAll(java.util.Arrays.asList("城市公园花展今日开幕", "今日限行尾号 3 和 8",
				"本栏目内容由本地生活频道提供", "意见反馈", "出行", "城东书店", "周末读书会", "附近")));
		assertEquals("请输入您的建议", ((EditText) page.findViewById(2131362100)).getHint().toString());
		assertTrue(page.findViewById(2131362096).isShown());
		PointPageView dots = (PointPageView) page.findViewById(2131362094);
		// The gallery has three pages; the indicator follows the selection only after the main
		// looper runs its posted callbacks.
		assertEquals(3, dots.getPageCount());
		((Gallery) page.findViewById(2131362092)).setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, dots.getPageIndex());
		ViewGroup list = (ViewGroup) page.findViewById(2131362097);
		nextStarted();
		list.getChildAt(0).performClick();
		// Tapping the first list row starts an ActionItem whose sourceId is "1".
		assertEquals("1", ((ActionItem) nextStarted().getSerializableExtra("ActionItem")).sourceId);
		// A grid cell given to the item without a picture drops the picture it showed.
		MyScrollViewTo scroll = (MyScrollViewTo) ModulePageView.getContentView((ModulePageView) page.container.getChildAt(0));
		// Child 4 of the scroll content is the grid built from block 4 edited above.
		GridView grid = (GridView) ((ViewGroup) scroll.getChildAt(0)).getChildAt(4);
		ImageView picture = (ImageView) grid.getChildAt(1).findViewById(2131361868);
		// Cell 1 shows the downloaded 64-pixel-wide bitmap, which can be told apart from the
		// placeholder.
		waitFor(() -> picture.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 64);
		// Rebinds that cell's view to position 0, the item without a picture, as list recycling
		// would.
		grid.getAdapter().getView(0, grid.getChildAt(1), grid);
		// assertSame proves the cell now holds the page's shared placeholder bitmap instance, not
		// the earlier downloaded one.
		assertSame(ModulePageLayout.getPlaceholder((ModulePageLayout) scroll.getChildAt(0)), ((BitmapDrawable) picture.getDrawable()).getBitmap());
		// Pulled past its top and let go, the page slides back in steps.
		for (int[] touch : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 170 }, { MotionEvent.ACTION_UP, 170 } }) {
			// obtain(downTime, eventTime, action, x, y, metaState): the pointer moves from y 10 to
			// y 170, a 160-pixel pull down.
			scroll.onTouchEvent(MotionEvent.obtain(0, 0, touch[0], 0, touch[1], 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
		// One idle pass leaves the content at -70, and a further second of looper time brings it
		// to 0, so the return runs in posted steps.
		assertEquals(-70, scroll.getChildAt(0).getScrollY());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, scroll.getChildAt(0).getScrollY());

		BaseActivity html = open(home("活动说明"));
		WebView web = (WebView) ((ViewGroup) html.container.getChildAt(0)).getChildAt(0);
		waitFor(() -> html(web).contains("报名截止到本月二十日"));
		assertTrue(web.isShown());
		// tel links are handled (true) and start an Intent carrying the same address.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
		assertEquals("tel:10086", nextStarted().getDataString());
		shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1/files/app.apk", "", "", "application/octet-stream", 10);
		// The download waits on a confirmation dialog; its positive button starts the VIEW Intent
		// for the file address.
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://127.0.0.1/files/app.apk", nextStarted().getDataString());
	}

	@Test
	public void aMissingModuleSaysSoAndOpensNothing() throws Exception {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem missing = home("本地生活");
		// The host's setup starts nothing here, so the null check below shows the unknown module
		// opened no screen.
		missing.moduleId = 99;
		ActionLauncher.launch(host, missing, null);
		waitFor(() -> "栏目不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(nextStarted());
	}

	@Test
	public void personAndWeiboPagesShowTheirContentAndTheWeiboPages() throws Exception {
		BaseActivity person = open(home("作者主页"));
		WebView web = (WebView) ((ViewGroup) person.container.getChildAt(0)).getChildAt(0);
		waitFor(() -> html(web).contains("出版过三本城市随笔"));
		assertEquals("王小明", person.titleView.getText().toString());

		BaseActivity weibo = open(home("作者微博"));
		ViewGroup view = (ViewGroup) weibo.container.getChildAt(0);
		WebView page = (WebView) view.getChildAt(0);
		ViewGroup bar = (ViewGroup) view.getChildAt(1);
		// The first of three comment pages is shown, so the previous button (bar child 0) starts
		// disabled and child 1 moves forward.
		waitFor(() -> html(page).contains("评论 第 1/3 页") && html(page).contains("太美了"));
		assertFalse(bar.getChildAt(0).isEnabled());
		bar.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Paging re-renders right after the looper idles, without a network wait.
		assertTrue(html(page).contains("评论 第 2/3 页") && html(page).contains("人多吗"));
		bar.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(html(page).contains("评论 第 1/3 页"));
	}

	@Test
	public void aWeiboThatFailedToLoadLoadsOnRetry() throws Exception {
		// A throwing route makes the detail request fail, which brings up the error dialog.
		StubServer.route("/weibo/WeiboDetail", q -> {
			throw new Exception("down");
		});
		BaseActivity weibo = open(home("作者微博"));
		AlertDialog error = dialog();
		// Restores the working routes before the retry button is pressed.
		ReaderModulesRoutes.install();
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		WebView page = (WebView) ((ViewGroup) weibo.container.getChildAt(0)).getChildAt(0);
		waitFor(() -> html(page).contains("太美了"));
	}

	@Test
	public void anInnerPageKeepsItsHistoryRoutesItsLinksAndAsksBeforeADownload() throws Exception {
		BaseActivity screen = open(home("使用帮助"));
		InnerWebView inner = (InnerWebView) screen.container.getChildAt(0);
		WebView web = (WebView) inner.getChildAt(0);
		String base = screen.getString(R.string.server_url);
		// The inner page starts at the server_url resource plus /web/start.html.
		assertEquals(base + "/web/start.html", shadowOf(web).getLastLoadedUrl());
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Plain http links are not overridden, so they load inside the WebView.
		assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1/web/next.html"));
		client.doUpdateVisitedHistory(web, base + "/web/start.html", false);
		client.doUpdateVisitedHistory(web, base + "/Jump.aspx?to=2", false);
		client.doUpdateVisitedHistory(web, "http://127.0.0.1/web/next.html", false);
		// Back from next.html loads start.html, skipping the Jump.aspx entry recorded between
		// them.
		assertTrue(inner.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		assertEquals(base + "/web/start.html", shadowOf(web).getLastLoadedUrl());
		nextStarted();
		// The actiongroup: scheme resolves groups from the home configuration, which must be
		// loaded first.
		ApiClient.loadConfig(screen); // the home configuration, as main loads it
		assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:1"));
		Intent group = nextStarted();
		// actiongroup:1 opens the group with its title and its two items.
		assertEquals("最新资讯", ((ActionItem) group.getSerializableExtra("ActionItem")).title);
		assertEquals(2, ((InnerItem) group.getSerializableExtra("InnerItem")).group.items.size());
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
		assertEquals("tel:10086", nextStarted().getDataString());
		shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1/files/app.apk", "", "", "application/octet-stream", 10);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(screen.getString(R.string.download_confirm_msg), shadowOf(ask).getMessage().toString());
		// Nothing starts until the download is confirmed.
		assertNull(nextStarted());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://127.0.0.1/files/app.apk", nextStarted().getDataString());
	}
}
