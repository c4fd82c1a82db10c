/*
 * Drives the order list and coupon screens end to end against the in-process stub server, with
 * each test running as a new logged-in user. setUp registers a fresh session with StubServer and
 * makes it the client's login, so the lists the screens fetch, and the records the tests read or
 * change through OrdersCouponsRoutes, belong to that session. Helpers open a screen the way a tap
 * would, wait for its adapter to fill and click inside rows. The tests then check what is shown,
 * the server-side state the actions leave, and the toasts and dialogs on failure. Coupon tests
 * also swap a route for one that throws and reinstall the routes in a finally block.
 */
package cn.ralrotra.client3104161;

import static cn.ralrotra.client3104161.AppHelper.texts;
import static cn.ralrotra.client3104161.AppHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import cn.ralrotra.client3104161.component.XListView;
import cn.ralrotra.client3104161.view.WeShopMyOrderView;
import server.OrdersCouponsRoutes;
import server.StubServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AppConfig;
import unnamed.OrderGroup;

@RunWith(RobolectricTestRunner.class)
public class OrdersCouponsTest {
	@Rule
	public final TestRule settle = AppHelper.settle();
	/**
	 * Static, so it survives JUnit's new instance per test; each increment gives the test its own
	 * session and username, e.g. the third test to run gets "oc-session-3" and "oc3".
	 */
	private static int users;
	private String session;
	/**
	 * Set by orders() to the list of the order screen opened last; clickOnRow and the tests read
	 * it, so orders() must run before they do.
	 */
	private ListView list;

	@Before
	public void setUp() throws Exception {
		AppHelper.startServer();
		session = "oc-session-" + (++users);
		// The server must know the session before it becomes the client's login string, or every
		// request from this test would be answered as not logged in.
		StubServer.users.put(session, new JSONObject().put("username", "oc" + users));
		AppConfig.loginString = session;
	}

	/** Launches an action as a tap would, and starts the screen it opens. */
	private Activity open(int type, String param) {
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.actionParam = param;
		item.title = "t" + type;
		// ActionLauncher only starts an intent on the application and Robolectric just records it,
		// so the recorded intent is taken and its activity built here.
		ActionLauncher.launch(RuntimeEnvironment.getApplication(), item, null);
		return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/**
	 * Builds the named activity and runs it through setup; any intent not naming MyCouponActivity
	 * is built as a BaseActivity.
	 */
	private Activity start(Intent intent) {
		if (intent.getComponent().getClassName().equals(MyCouponActivity.class.getName())) {
			return Robolectric.buildActivity(MyCouponActivity.class, intent).setup().get();
		}
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	/**
	 * Opens the order list for a FilterType with action type 232, takes the WeShopMyOrderView that
	 * is the container's first child and waits until its adapter holds exactly count rows, so
	 * count must equal the first page the server returns for that filter, e.g. 20 for filter 0 and
	 * 5 for filter 5.
	 */
	private WeShopMyOrderView orders(int filter, int count) throws Exception {
		BaseActivity screen = (BaseActivity) open(232, "FilterType=" + filter);
		WeShopMyOrderView view = (WeShopMyOrderView) screen.container.getChildAt(0);
		list = WeShopMyOrderView.getListView(view);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		return view;
	}

	/**
	 * Reads the state from the stub server's records for this session, not from the screen, so a
	 * test sees what an action changed on the server; returns -1 when no order has that id.
	 */
	private int serverState(int orderId) throws Exception {
		for (JSONObject order : OrdersCouponsRoutes.orders(Collections.singletonMap("LoginStr", session))) {
			if (order.getInt("id") == orderId) {
				return order.getInt("state");
			}
		}
		return -1;
	}

	private void clickOnRow(int row, int viewId) throws Exception {
		// getChildAt only reaches rows already laid out, so this waits for at least row + 1
		// children; the child index matches the list position only while the list is scrolled to
		// the top.
		waitFor(() -> list.getChildCount() > row);
		list.getChildAt(row).findViewById(viewId).performClick();
	}

	@Test
	public void ordersShowByFilterPageOnScrollAndOpenTheirDetail() throws Exception {
		orders(0, 20);
		// Selecting the last of the 20 rows asks for the next page, which brings the count to 24.
		list.setSelection(19);
		waitFor(() -> list.getAdapter().getCount() == 24);

		WeShopMyOrderView view = orders(5, 5);
		assertTrue(texts(list).contains("待收货"));
		assertFalse(texts(list).contains("待付款"));
		// The group is read before the click so its id can be matched against the order-number
		// line of the detail screen.
		OrderGroup second = (OrderGroup) WeShopMyOrderView.getOrderGroups(view).get(1);
		waitFor(() -> list.getChildCount() > 1);
		list.getChildAt(1).performClick();
		// The detail screen is only recorded as started after the row click has been handled, so
		// the test waits for it before building it.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		BaseActivity detail = (BaseActivity) start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		List<String> shown = texts(detail.container);
		// The detail screen for a filter 5 order lists its items, a quantity, a total of 4 items
		// and the order number followed by the same status text that the filter 5 list shows.
		assertTrue(shown.toString(), shown.containsAll(List.of("烟台红富士苹果", "数量：3", "保温杯", "共4件商品", "订单号：" + second.id + "  待收货")));
	}

	@Test
	public void cancelAndConfirmReceiptChangeTheOrderAndReloadTheList() throws Exception {
		WeShopMyOrderView view = orders(3, 5);
		int unpaid = ((OrderGroup) WeShopMyOrderView.getOrderGroups(view).get(0)).id;
		// The first action button sends its request without a confirmation dialog; the list then
		// reloads with one row fewer (5 to 4) and the server reports state 7 for the order.
		clickOnRow(0, R.id.weshop_order_item_first_action);
		waitFor(() -> list.getAdapter().getCount() == 4);
		assertEquals(7, serverState(unpaid));

		view = orders(5, 5);
		int shipped = ((OrderGroup) WeShopMyOrderView.getOrderGroups(view).get(0)).id;
		clickOnRow(0, R.id.weshop_order_item_second_action);
		// Unlike the first action, the second one asks for confirmation, and only the positive
		// button sends it; afterwards the order leaves the list and the server reports state 6.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(confirm).getMessage().toString().contains("确认收货"));
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> list.getAdapter().getCount() == 4);
		assertEquals(6, serverState(shipped));
	}

	@Test
	public void anOrderActionTheServerRefusesShowsItsMessage() throws Exception {
		WeShopMyOrderView view = orders(5, 5);
		int shipped = ((OrderGroup) WeShopMyOrderView.getOrderGroups(view).get(0)).id;
		// Changes the order to state 7 on the server behind the screen's back, so the row still
		// offers the action, the server refuses it, its message is toasted and the list keeps all
		// 5 rows.
		for (JSONObject order : OrdersCouponsRoutes.orders(Collections.singletonMap("LoginStr", session))) {
			if (order.getInt("id") == shipped) {
				order.put("state", 7);
			}
		}
		clickOnRow(0, R.id.weshop_order_item_second_action);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "该订单当前不能进行此操作".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(5, list.getAdapter().getCount());
	}

	@Test
	public void aFailedPageShowsTheServersMessageAndIsAskedForAgain() throws Exception {
		orders(0, 20);
		// An unknown login makes the next page request fail, and the server's message is shown in
		// an alert dialog.
		AppConfig.loginString = "unknown";
		list.setSelection(19);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "请先登录".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		// A page that failed is only asked for again on a later scroll to the end, so the wait
		// repeats scrolling to the top, idling and scrolling back down until the count reaches 24.
		AppConfig.loginString = session;
		waitFor(() -> {
			list.setSelection(0);
			shadowOf(android.os.Looper.getMainLooper()).idle();
			list.setSelection(19);
			return list.getAdapter().getCount() == 24;
		});
	}

	@Test
	public void logisticsShowEachPackageOfAShippedOrder() throws Exception {
		WeShopMyOrderView view = orders(8, 5);
		OrderGroup twoItems = (OrderGroup) WeShopMyOrderView.getOrderGroups(view).get(0);
		assertEquals(2, twoItems.items.size());
		clickOnRow(0, R.id.weshop_order_item_first_action);
		BaseActivity screen = (BaseActivity) start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// Waybill numbers are built from the order id, e.g. order 7 gives YD701 for the first
		// package and YD702 for the second; the first package's number and the second package's
		// label appear together.
		waitFor(() -> texts(screen.container).contains("运单号：YD" + (twoItems.id * 100 + 1)));
		assertTrue(texts(screen.container).contains("包裹2"));
		assertTrue(texts(screen.container).contains("2026-06-02 15:00  快件正在派送中"));
		android.view.ViewGroup tabs = (android.view.ViewGroup) screen.findViewById(R.id.logistic_items);
		// The second tab in logistic_items switches the screen to the second package's waybill.
		tabs.getChildAt(1).performClick();
		waitFor(() -> texts(screen.container).contains("运单号：YD" + (twoItems.id * 100 + 2)));
	}

	/**
	 * Reads titles from the activity's model list rather than from views, so it also covers rows
	 * that are not laid out.
	 */
	private static List<String> titles(MyCouponActivity screen) {
		List<String> titles = new java.util.ArrayList<String>();
		for (Object coupon : MyCouponActivity.getCouponList(screen)) {
			titles.add(((unnamed.Coupon) coupon).title);
		}
		return titles;
	}

	/** The list's row at a position, scrolled into view. */
	private static android.view.View row(ListView list, int position) throws Exception {
		list.setSelection(position);
		// getChildAt is indexed from the first visible row, so the wait needs the position at or
		// below it and inside the laid-out children, e.g. position 4 with row 2 first visible is
		// child 2.
		waitFor(() -> list.getFirstVisiblePosition() <= position && list.getChildCount() > position - list.getFirstVisiblePosition());
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	@Test
	public void couponsAreAcceptedRejectedAndDrawnWithACode() throws Exception {
		MyCouponActivity screen = (MyCouponActivity) open(235, "");
		XListView coupons = (XListView) screen.findViewById(R.id.coupon_list);
		waitFor(() -> coupons.getWrappedAdapter() != null && coupons.getWrappedAdapter().getCount() == 5);
		// The coupon at position 3 shows its title and a used-of-total count line.
		assertTrue(texts(row(coupons, 3)).containsAll(List.of("好友赠送·满50减5", "已使用12张 / 共100张")));
		row(coupons, 3).findViewById(R.id.top_action).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Accepting keeps the coupon in the list: the count stays 5 and the model entry at index 3
		// has id 0.
		waitFor(() -> ((unnamed.Coupon) MyCouponActivity.getCouponList(screen).get(3)).id == 0 && coupons.getWrappedAdapter().getCount() == 5);
		assertTrue(texts(row(coupons, 4)).contains("新人包邮券"));
		row(coupons, 4).findViewById(R.id.top_action).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Rejecting with the negative button removes the coupon, leaving 4 rows and the accepted
		// coupon's title still present.
		waitFor(() -> coupons.getWrappedAdapter().getCount() == 4);
		assertTrue(titles(screen).contains("好友赠送·满50减5"));
		assertFalse(titles(screen).contains("新人包邮券"));

		screen.findViewById(R.id.coupon_code_button).performClick();
		Dialog code = ShadowDialog.getLatestDialog();
		((EditText) code.findViewById(R.id.coupon_dialog_input)).setText("NOSUCHCODE");
		code.findViewById(R.id.coupon_dialog_ok).performClick();
		// An unknown code ends in an invalid-code toast.
		waitFor(() -> "优惠码无效".equals(ShadowToast.getTextOfLatestToast()));
		// A route that throws makes the draw request fail; the screen then shows the generic
		// failure toast and must also have dismissed its progress dialog.
		StubServer.route("/weshop/coupon/WsDrawCoupon", q -> {
			throw new Exception("down");
		});
		try {
			screen.findViewById(R.id.coupon_code_button).performClick();
			code = ShadowDialog.getLatestDialog();
			((EditText) code.findViewById(R.id.coupon_dialog_input)).setText("NEWYEAR2026");
			code.findViewById(R.id.coupon_dialog_ok).performClick();
			waitFor(() -> "操作失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(MyCouponActivity.getProgressDialog(screen).isShowing());
		} finally {
			// Reinstalls the normal routes even if an assertion above fails, so the draw below
			// meets the working route.
			OrdersCouponsRoutes.install();
		}

		screen.findViewById(R.id.coupon_code_button).performClick();
		code = ShadowDialog.getLatestDialog();
		((EditText) code.findViewById(R.id.coupon_dialog_input)).setText("NEWYEAR2026");
		code.findViewById(R.id.coupon_dialog_ok).performClick();
		// Waits until the latest dialog is the result dialog whose window shows the success text,
		// then checks it also names the drawn coupon.
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.coupon_dialog_title) != null
				&& texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("领取成功"));
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("新年红包"));
		ShadowDialog.getLatestDialog().findViewById(R.id.coupon_dialog_ok).performClick();
		// Closing the result dialog reloads the list, back to 5 rows with the new coupon among the
		// titles.
		waitFor(() -> coupons.getWrappedAdapter().getCount() == 5 && titles(screen).contains("新年红包"));
	}

	@Test
	public void aRecycledCouponRowShowsOnlyItsOwnCoupon() throws Exception {
		// Adds an owned coupon of type 1 and an offer of type 3 to this session's server data
		// before the screen loads, neither with any descriptive fields, which gives 7 rows.
		JSONObject mine = OrdersCouponsRoutes.coupons(Collections.singletonMap("LoginStr", session));
		mine.getJSONArray("owned").put(new JSONObject().put("type", 1).put("title", "无说明券"));
		mine.getJSONArray("offers").put(new JSONObject().put("type", 3).put("title", "无说明红包").put("id", 9999));
		MyCouponActivity screen = (MyCouponActivity) open(235, "");
		XListView coupons = (XListView) screen.findViewById(R.id.coupon_list);
		waitFor(() -> coupons.getWrappedAdapter() != null && coupons.getWrappedAdapter().getCount() == 7);
		android.widget.ListAdapter adapter = coupons.getWrappedAdapter();
		// rows recycled as the list does: 满100减10元's for 无说明券; 新人包邮券's (type 2) for 好友赠送·满50减5, then for 无说明红包
		assertEquals(List.of("无说明券", "有效期：长期有效"), texts(adapter.getView(3, adapter.getView(0, null, coupons), coupons)));
		// A row built for position 5 is reused first for position 4, which shows the condition and
		// gift lines, then for position 6, the bare offer, which must not keep those lines.
		android.view.View row = adapter.getView(5, null, coupons);
		assertTrue(texts(adapter.getView(4, row, coupons)).containsAll(List.of("满50元可用", "来自好友的赠送")));
		List<String> shown = texts(adapter.getView(6, row, coupons));
		assertFalse(shown.toString(), shown.contains("满50元可用") || shown.contains("来自好友的赠送"));
	}

	@Test
	public void couponsPageOnScrollToTheEndUntilTheLastPage() throws Exception {
		JSONArray owned = OrdersCouponsRoutes.coupons(Collections.singletonMap("LoginStr", session)).getJSONArray("owned");
		// Forty type 2 coupons are added to the owned list so the screen has to load it in several
		// pages.
		for (int i = 1; i <= 40; i++) {
			owned.put(new JSONObject().put("type", 2).put("title", "券" + i));
		}
		MyCouponActivity screen = (MyCouponActivity) open(235, "");
		XListView coupons = (XListView) screen.findViewById(R.id.coupon_list);
		// The pages bring the count from 22 to 42 and then to the last 45, and the titles check
		// where the added coupons land.
		waitFor(() -> coupons.getWrappedAdapter() != null && coupons.getWrappedAdapter().getCount() == 22);
		assertEquals("新人包邮券", titles(screen).get(21));
		coupons.setSelection(21);
		waitFor(() -> coupons.getWrappedAdapter().getCount() == 42);
		assertEquals("券37", titles(screen).get(41));
		coupons.setSelection(41);
		waitFor(() -> coupons.getWrappedAdapter().getCount() == 45);
		assertEquals("券40", titles(screen).get(44));
		coupons.setSelection(44);
		// Scrolling to the end of the last page and idling leaves the page number at 3 and the
		// count at 45, so no further page is loaded.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(3, MyCouponActivity.getCurrentPage(screen));
		assertEquals(45, coupons.getWrappedAdapter().getCount());
	}
}
