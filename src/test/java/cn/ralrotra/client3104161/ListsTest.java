/*
 * Opens each list-type screen from the server's lists data and checks first pages, paging, retry
 * after failed loads, item taps, grid category switching and the shake screen under Robolectric.
 * open() launches an action from the application context, takes the started intent, builds a
 * BaseActivity from it and returns the first child of its base container. Background loads are
 * awaited by polling with waitFor and by idling the main looper. Routes that a test replaces
 * through StubServer.route are restored in tearDown by reinstalling ListsRoutes.
 */
package cn.ralrotra.client3104161;

import static cn.ralrotra.client3104161.AppHelper.texts;
import static cn.ralrotra.client3104161.AppHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import cn.ralrotra.client3104161.component.XListView;
import cn.ralrotra.client3104161.view.CListFullView;
import cn.ralrotra.client3104161.view.CListGridView;
import cn.ralrotra.client3104161.view.MListView;
import server.ListsRoutes;
import server.StubServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AppConfig;
import unnamed.NetworkObject;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
	@Rule
	public final TestRule settle = AppHelper.settle();
	@Before
	public void setUp() throws Exception {
		AppHelper.startServer();
	}

	@After
	public void tearDown() {
		ListsRoutes.install();
	}

	/** Opens the stand-in's list action at index as a tap on it would. */
	private View open(int index) throws Exception {
		ActionItem item = new ActionItem(new NetworkObject(StubServer.data("lists").getJSONArray("actions").getJSONObject(index)));
		// Launched from the application context, so the started intent is read from the
		// application's queue.
		ActionLauncher.launch(RuntimeEnvironment.getApplication(), item, null);
		Intent intent = nextStarted();
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		// The screen's content view is the first child of base_container.
		return ((ViewGroup) activity.findViewById(R.id.base_container)).getChildAt(0);
	}

	private Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private ActionItem startedAction() {
		return (ActionItem) nextStarted().getSerializableExtra("ActionItem");
	}

	private void scrollToEnd(ListView list) {
		// Selecting the last row moves the list to its end, and idling the main looper runs the
		// callbacks that ask for the next page.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachScreenOpensWithItsFirstPage() throws Exception {
		// Tapped, as a phone's screen is: out of touch mode a list's footer keeps the selection, and the list follows it down.
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		// One expected text for each of indexes 0 to 5, awaited after that screen's first page
		// loads.
		String[] expected = { "健康养生 1", "本周本地新闻看点", "选择一个分类查看图片", "汽车频道 1", "¥19.00", "摇一摇手机，看看能摇到什么" };
		for (int i = 0; i < expected.length; i++) {
			View screen = open(i);
			String text = expected[i];
			waitFor(() -> texts(screen).contains(text));
		}
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPageAndTheLastLoadsNoMore() throws Exception {
		MListView products = (MListView) open(4);
		// The first page holds 20 products and a load-more footer; the next page adds 5, after
		// which the footer shows no text.
		waitFor(() -> products.items.size() == 20);
		assertTrue(texts(products.listView.getFooterView()).contains("点击加载更多"));
		scrollToEnd(products.listView);
		waitFor(() -> products.items.size() == 25 && texts(products.listView.getFooterView()).isEmpty());
		scrollToEnd(products.listView);
		// The pause and idle give any further load time to arrive, so page still at 2 with 25
		// items shows that the last page asked for no more.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, products.page);
		assertEquals(25, products.items.size());

		View news = open(1);
		ListView list = CListFullView.getListView((CListFullView) news);
		waitFor(() -> CListFullView.getMapItems((CListFullView) news).size() == 10);
		// Flings in steps of 16 ms until the news list holds 24 mapped items while its adapter
		// counts 25, one over the items, and the page counter reaches 3.
		waitFor(() -> {
			list.fling(20000);
			shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
			return CListFullView.getMapItems((CListFullView) news).size() == 24 && list.getAdapter().getCount() == 25;
		});
		assertEquals(3, CListFullView.getCurrentPage((CListFullView) news));
	}

	@Test
	public void aFailedLoadShowsItsMessageAndRetryLoadsAgain() throws Exception {
		// ModuleList fails with a message, which appears both in the list and as a toast, with the
		// footer offering retry; the footer click reloads once routes are restored.
		StubServer.route("/list/ModuleList", q -> StubServer.fail("栏目维护中"));
		View news = open(1);
		XListView list = CListFullView.getListView((CListFullView) news);
		waitFor(() -> texts(news).contains("栏目维护中") && texts(news).contains("加载失败，点击重试"));
		assertEquals("栏目维护中", ShadowToast.getTextOfLatestToast());
		ListsRoutes.install();
		list.getFooterView().performClick();
		waitFor(() -> texts(news).contains("本周本地新闻看点"));
	}

	@Test
	public void tappingAnItemOpensItsActionAndAChildReloadsTheGrid() throws Exception {
		View news = open(1);
		ListView list = CListFullView.getListView((CListFullView) news);
		waitFor(() -> list.getChildCount() > 2);
		// Taps row 1 at position 1; the started action's data is that item's page path.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("/page/news/2", startedAction().data);

		View pictures = open(2);
		GridView grid = CListGridView.getGridView((CListGridView) pictures);
		// The grid starts with two cells; tapping the second reloads it with six cells under a new
		// heading.
		waitFor(() -> grid.getChildCount() == 2);
		grid.getChildAt(1).performClick();
		waitFor(() -> texts(pictures).contains("美食图片") && grid.getChildCount() == 6);
		// Cell 2 opens its picture in a screen holding a WebView, checked through the URL it
		// loaded.
		grid.getChildAt(2).performClick();
		BaseActivity food = Robolectric.buildActivity(BaseActivity.class, nextStarted()).setup().get();
		WebView picture = (WebView) ((ViewGroup) food.container.getChildAt(0)).getChildAt(0);
		assertTrue(shadowOf(picture).getLastLoadedUrl().endsWith("/images/food3.png"));
		// The options list sits at the first child of the view's second child; tapping row 1's
		// title switches category and sets the selected index to 1.
		ListView options = (ListView) ((ViewGroup) ((ViewGroup) pictures).getChildAt(1)).getChildAt(0);
		options.getChildAt(1).findViewById(R.id.title).performClick();
		waitFor(() -> texts(pictures).contains("风景图片") && grid.getChildCount() == 6);
		assertEquals(1, CListGridView.getSelectedIndex((CListGridView) pictures));
		// After a null entry is inserted and the adapter notified, the grid shows seven cells, one
		// drawn for the null entry.
		CListGridView.getMapItems((CListGridView) pictures).add(0, null);
		((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
		waitFor(() -> grid.getChildCount() == 7);
	}

	@Test
	public void shakingShowsTheActionItFindsOrWithNoneItsDialog() throws Exception {
		AppConfig.loginString = "shake" + System.nanoTime();
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		// A reading of 30 on x with gravity on z, sent to the registered listeners, is taken as a
		// shake by the open screen.
		SensorEvent shake = SensorEventBuilder.newBuilder(accelerometer, new float[] { 30, 0, 9.8f }).build();
		View screen = open(5);
		shadowOf(sensors).sendSensorEventToListeners(shake);
		waitFor(() -> texts(screen).contains("恭喜摇到：九折优惠券"));
		((ViewGroup) screen).getChildAt(1).performClick();
		assertEquals("领取优惠券", startedAction().title);

		// Index 6 finds nothing on a shake, so a dialog appears whose message must match that app
		// string resource.
		View ended = open(6);
		shadowOf(sensors).sendSensorEventToListeners(shake);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(ended.getContext().getString(2131165407), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void aFailedProductPageIsLoadedAgainFromTheFooter() throws Exception {
		MListView products = (MListView) open(4);
		waitFor(() -> products.items.size() == 20);
		// Counts requests once the product route is replaced to throw; after one failure, further
		// scrolls to the end must send no more requests, and only the footer click retries.
		int[] calls = { 0 };
		StubServer.route("/list/Products", q -> {
			calls[0]++;
			throw new Exception("down");
		});
		scrollToEnd(products.listView);
		waitFor(() -> texts(products.listView.getFooterView()).contains("加载失败，点击重试"));
		scrollToEnd(products.listView);
		Thread.sleep(300);
		scrollToEnd(products.listView);
		assertEquals(1, calls[0]);
		assertEquals("HTTP 500", ShadowToast.getTextOfLatestToast());
		ListsRoutes.install();
		products.listView.getFooterView().performClick();
		waitFor(() -> products.items.size() == 25);
		assertEquals(2, products.page);
	}

	@Test
	public void aGridLoadThatFailsOffersARetry() throws Exception {
		// A failing grid load shows a dialog titled with the server message, with the progress
		// dialog already closed, and its first item retries once routes are restored.
		StubServer.route("/list/ModuleList", q -> StubServer.fail("请稍后再试"));
		View pictures = open(2);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请稍后再试", shadowOf(dialog).getTitle());
		assertFalse(CListGridView.getProgressDialog((CListGridView) pictures).isShowing());
		ListsRoutes.install();
		shadowOf(dialog).clickOnItem(0);
		GridView grid = CListGridView.getGridView((CListGridView) pictures);
		waitFor(() -> grid.getChildCount() == 2);
	}
}
