/*
 * Exercises buying one product directly and checking out the cart against the local StubServer.
 * The path runs from the order screen through address choice, count, coupons and notes to submit
 * and the pay screen. Each test logs in as a new session numbered by a static counter and seeds
 * addresses through the endpoint the app uses. Screens are built by hand from the intents the app
 * starts, and child results are handed back with receiveResult. Assertions then read the orders
 * and coupons the server routes recorded, through PaymentRoutes and OrdersCouponsRoutes.
 */
package cn.ralrotra.client3104161;

import static cn.ralrotra.client3104161.AppHelper.texts;
import static cn.ralrotra.client3104161.AppHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import server.CartOrderRoutes;
import server.OrdersCouponsRoutes;
import server.PaymentRoutes;
import server.StubServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AppConfig;
import unnamed.HttpClient;
import unnamed.ReceiverAddress;

@RunWith(RobolectricTestRunner.class)
public class CartOrderTest {
	@Rule
	public final TestRule settle = AppHelper.settle();
	/**
	 * The counter is static, so it keeps counting across the test instances JUnit creates and
	 * gives each test a login string no earlier test used.
	 */
	private static int users;
	private Map<String, String> session;

	@Before
	public void setUp() throws Exception {
		AppHelper.startServer();
		AppConfig.loginString = "co-session-" + (++users);
		// The same login string keyed as LoginStr, which the route helpers take to find this
		// user's orders and coupons.
		session = Collections.singletonMap("LoginStr", AppConfig.loginString);
		StubServer.users.put(AppConfig.loginString, new JSONObject().put("username", "co" + users));
	}

	/** An address of the user, stored as the address screen stores it: 浙江 (11) or 广东 (12). */
	private int address(int province, String name, boolean isDefault) throws Exception {
		// Only 11 picks the 浙江 codes; any other value falls through to the 广东 ones.
		String region = province == 11 ? "Province=11&City=1101&District=110101" : "Province=12&City=1201&District=120101";
		// Posts to WsReceiverAdd and returns the receiverId from the reply, so a test can compare
		// it with the receiver of an order.
		return HttpClient.request(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getString(R.string.server_url)
				+ "/weshop/user/WsReceiverAdd.json?" + region + "&address=" + URLEncoder.encode(name + "路1号", "UTF-8") + "&receiverName="
				+ URLEncoder.encode(name, "UTF-8") + "&mobileNumber=13900000000&IsDefault=" + isDefault + AppConfig.getCommonParams(RuntimeEnvironment.getApplication()),
				0, false, false).getInt("receiverId");
	}

	/** Opens an action as a product's tap does. */
	private BaseActivity open(int type, String param) {
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.actionParam = param;
		ActionLauncher.launch(RuntimeEnvironment.getApplication(), item, null);
		// Takes the next activity the application was asked to start and builds it as a
		// BaseActivity.
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		// Drains the for-result starts recorded while the screen was created, so started() sees
		// only the ones that come later.
		while (shadowOf(screen).getNextStartedActivityForResult() != null) {
		}
		return screen;
	}

	private static Intent started(BaseActivity screen) throws Exception {
		ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
		// Stops at the first non-null entry. The assignment inside the lambda keeps that entry for
		// use after the wait.
		waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
		return next[0].intent;
	}

	/** Chooses the address at that row of the address list that the screen opened. */
	private static void choose(BaseActivity screen, View addressRow, int row) throws Exception {
		addressRow.performClick();
		Intent toList = started(screen);
		// Action 210 is the address list. Tapping a row's name there chooses it and finishes the
		// list.
		assertEquals(210, ((ActionItem) toList.getSerializableExtra("ActionItem")).actionType);
		BaseActivity list = Robolectric.buildActivity(BaseActivity.class, toList).setup().get();
		ListView rows = (ListView) list.container.getChildAt(0);
		waitFor(() -> rows.getChildCount() > row);
		rows.getChildAt(row).findViewById(R.id.recv_name).performClick();
		// The list has already finished on the tap, so its result code and intent can be relayed
		// straight away.
		shadowOf(screen).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
	}

	private static String text(BaseActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static <T extends View> T find(View view, Class<T> type) {
		// Searches depth first, the view itself before each child subtree in order, so the first
		// match in layout order wins. Returns null when nothing matches.
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void alert(String message) throws Exception {
		// Requires isShowing, so a dialog dismissed earlier with the same message cannot satisfy a
		// later wait.
		waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(
				d -> d instanceof AlertDialog && d.isShowing() && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))));
	}

	/** The pay screen that the submit opened, with its ways to pay. */
	private static WeShopPayActivity pay(Intent intent, int ways) {
		assertEquals(WeShopPayActivity.class.getName(), intent.getComponent().getClassName());
		WeShopPayActivity pay = Robolectric.buildActivity(WeShopPayActivity.class, intent).setup().get();
		// The number of ways to pay listed on the screen. Each caller here expects 4.
		assertEquals(ways, ((ListView) pay.findViewById(R.id.pay_list)).getAdapter().getCount());
		return pay;
	}

	private boolean ownsCoupon(String title) throws Exception {
		// A plain substring test on the JSON text of the user's owned coupons.
		return OrdersCouponsRoutes.coupons(session).getJSONArray("owned").toString().contains(title);
	}

	@Test
	public void buyNowWithAnotherAddressCountCouponAndNoteMakesTheOrderAndOpensThePayScreen() throws Exception {
		// 张三 in 浙江 is the default address, so the order screen opens with it. 李四 in 广东 is the
		// other address.
		address(11, "张三", true);
		int other = address(12, "李四", false);
		BaseActivity buy = open(230, "&ItemID=1&SkuID=102&BuyCount=2");
		waitFor(() -> buy.findViewById(R.id.order_content).getVisibility() == View.VISIBLE);
		// ¥44.00 is the total for a BuyCount of 2 sent to the default address.
		assertTrue(texts(buy.container).containsAll(List.of("优品生活馆", "纯棉T恤 1号", "限量款", "张三", "合计：¥44.00")));

		choose(buy, buy.findViewById(R.id.order_address_row), 1);
		// Switching to 李四 raises the total by 4.00, to 48.00.
		waitFor(() -> text(buy, R.id.order_total).equals("合计：¥48.00"));
		assertEquals("李四", text(buy, R.id.order_receiver_name));

		buy.findViewById(R.id.order_count_row).performClick();
		// The dialog shows 3. Two presses of plus from the count of 2 still end at 3, as
		// order_count and the stored quantity confirm, so the count stops at that figure.
		Dialog count = ShadowDialog.getLatestDialog();
		assertEquals("3", ((TextView) count.findViewById(R.id.stockInfo)).getText().toString());
		count.findViewById(R.id.range_plus).performClick();
		count.findViewById(R.id.range_plus).performClick();
		count.findViewById(R.id.btnConfirm).performClick();
		// With a count of 3 the total becomes 64.00, and a shop offer of 3.00 is shown.
		waitFor(() -> text(buy, R.id.order_total).equals("合计：¥64.00"));
		assertEquals("3", text(buy, R.id.order_count));
		assertEquals("店铺优惠3.00元", text(buy, R.id.order_coupon_tip));

		buy.findViewById(R.id.order_coupon_row).performClick();
		ListView coupons = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
		// Picks the third entry of the coupon list, the 5.00 voucher, which brings the total to
		// 62.00.
		coupons.performItemClick(null, 2, 2);
		assertEquals("5.00元代金券", text(buy, R.id.order_coupon));
		assertEquals("合计：¥62.00", text(buy, R.id.order_total));
		((EditText) buy.findViewById(R.id.order_comment)).setText("请放门卫室");
		buy.findViewById(R.id.order_deliver_second).performClick();
		buy.findViewById(R.id.order_submit).performClick();

		// Submitting starts the pay screen for a result. Its TID extra names the order the server
		// stored.
		Intent toPay = started(buy);
		JSONObject order = PaymentRoutes.order(toPay.getLongExtra("TID", 0));
		assertEquals(3, order.getInt("state"));
		assertEquals(3, order.getJSONArray("items").getJSONObject(0).getInt("quantity"));
		assertEquals("请放门卫室", order.getString("comment"));
		assertEquals(other, order.getInt("receiverId"));
		assertEquals("1", order.getString("deliver"));
		// Rebuilds the total from the stored order as price times 3, plus mail fee, minus
		// discount. It must equal the 62.00 the screen showed.
		assertEquals(62.0, order.getJSONArray("items").getJSONObject(0).getDouble("price") * 3 + order.getDouble("mailFee") - order.getDouble("discount"), 0.001);
		assertFalse(ownsCoupon("店铺红包"));
		assertEquals(501L, toPay.getSerializableExtra("toUID"));
		pay(toPay, 4);
	}

	@Test
	public void withoutAnAddressSubmitAsksForOneAndTheAddedOneIsTheReceiver() throws Exception {
		BaseActivity buy = open(230, "&ItemID=4&SkuID=401&BuyCount=1");
		waitFor(() -> buy.findViewById(R.id.order_content).getVisibility() == View.VISIBLE);
		// With no saved address, the order screen shows its no-address view.
		assertEquals(View.VISIBLE, buy.findViewById(R.id.order_no_address).getVisibility());
		buy.findViewById(R.id.order_submit).performClick();
		alert("请填写收货地址！");
		// The refused submit starts no other screen.
		assertNull(shadowOf(buy).getNextStartedActivityForResult());

		buy.findViewById(R.id.order_address_row).performClick();
		Intent toAdd = started(buy);
		// Without any address, the address row opens the add form (211) rather than the list.
		assertEquals(211, ((ActionItem) toAdd.getSerializableExtra("ActionItem")).actionType);
		ReceiverAddress added = new ReceiverAddress();
		added.id = address(11, "王五", true);
		added.provinceId = 11;
		added.name = "王五";
		// Hands back what a successful add returns: code 10003 with a ReceiverAddress whose id is
		// a stored address, so the order can refer to it.
		shadowOf(buy).receiveResult(toAdd, 10003, new Intent().putExtra("ReceiverInfo", added));
		// The screen reprices once it has a receiver, here to 46.00.
		waitFor(() -> text(buy, R.id.order_total).equals("合计：¥46.00"));
		buy.findViewById(R.id.order_submit).performClick();
		Intent toPay = started(buy);
		assertEquals(added.id, PaymentRoutes.order(toPay.getLongExtra("TID", 0)).getInt("receiverId"));

		// A second submit from the same screen is refused with an already-submitted alert.
		buy.findViewById(R.id.order_submit).performClick();
		alert("订单已提交，请勿重复提交");
	}

	@Test
	public void theCartShipsPerSellerToTheAddressAndChecksOutAnOrderForEachSeller() throws Exception {
		address(11, "张三", true);
		address(12, "李四", false);
		BaseActivity cart = open(231, "");
		// The cart starts at 155.00 with the default 浙江 address.
		waitFor(() -> text(cart, R.id.cart_total).equals("合计：¥155.00"));
		ViewGroup groups = cart.findViewById(R.id.cart_groups);
		assertTrue(texts(groups.getChildAt(0)).containsAll(List.of("优品生活馆", "双肩包 4号", "x3", "运费：", "满99元包邮")));
		// The second seller ships cross-province for 12.00 and has no usable coupon.
		assertTrue(texts(groups.getChildAt(1)).containsAll(List.of("数码旗舰店", "跨省快递", "¥12.00", "没有可用的优惠券")));

		choose(cart, cart.findViewById(R.id.cart_receiver), 1);
		// With the 广东 address the second seller switches to same-province delivery at 8.00. The
		// total falls by 12.00 − 8.00 = 4.00, from 155.00 to 151.00.
		waitFor(() -> text(cart, R.id.cart_total).equals("合计：¥151.00"));
		assertTrue(texts(groups.getChildAt(1)).containsAll(List.of("同省快递", "¥8.00")));
		// Choosing row 0 brings back the first address and the 155.00 total.
		choose(cart, cart.findViewById(R.id.cart_receiver), 0);
		waitFor(() -> text(cart, R.id.cart_total).equals("合计：¥155.00"));

		((EditText) groups.getChildAt(0).findViewById(R.id.cart_note)).setText("周末送货");
		groups.getChildAt(0).findViewById(R.id.cart_coupon).performClick();
		AlertDialog coupons = (AlertDialog) ShadowDialog.getLatestDialog();
		// Position 1 in the first seller's coupon dialog is 满100减10元. Choosing it brings the total
		// to 148.00.
		coupons.getListView().performItemClick(null, 1, 1);
		assertEquals("满100减10元", ((TextView) groups.getChildAt(0).findViewById(R.id.cart_coupon)).getText().toString());
		assertEquals("合计：¥148.00", text(cart, R.id.cart_total));
		cart.findViewById(R.id.cart_checkout).performClick();

		Intent toPay = started(cart);
		// Checkout sends one order per seller and passes their ids comma-separated in TIDs, in
		// group order. The two sellers give two ids.
		String[] tids = toPay.getStringExtra("TIDs").split(",");
		assertEquals(2, tids.length);
		JSONObject first = PaymentRoutes.order(Long.parseLong(tids[0]));
		JSONObject second = PaymentRoutes.order(Long.parseLong(tids[1]));
		assertEquals("周末送货", first.getString("comment"));
		assertEquals(10.0, first.getDouble("discount"), 0.001);
		assertEquals(12.0, second.getDouble("mailFee"), 0.001);
		assertFalse(ownsCoupon("满100减10元"));
		// The cart screen sets result code 10009 when it opens the pay screen.
		assertEquals(10009, shadowOf(cart).getResultCode());

		WeShopPayActivity pay = pay(toPay, 4);
		ListView ways = pay.findViewById(R.id.pay_list);
		// Taps the third way to pay. The test then waits until both orders carry payType 3.
		ways.getAdapter().getView(2, null, ways).performClick();
		waitFor(() -> first.optInt("payType") == 3 && second.optInt("payType") == 3);
	}

	@Test
	public void aSubmitThatGetsNoReplySaysItFailed() throws Exception {
		address(11, "张三", true);
		// Both screens load before the routes are broken, so only the submits meet the failure.
		BaseActivity buy = open(230, "&ItemID=1&SkuID=101&BuyCount=1");
		waitFor(() -> buy.findViewById(R.id.order_content).getVisibility() == View.VISIBLE);
		BaseActivity cart = open(231, "");
		waitFor(() -> ((ViewGroup) cart.findViewById(R.id.cart_groups)).getChildCount() > 0);
		// The replacement handlers throw on every request.
		StubServer.route("/weshop/order/WsOrderSubmit", q -> {
			throw new Exception("down");
		});
		StubServer.route("/weshop/order/WsOrderCartSubmit", q -> {
			throw new Exception("down");
		});
		try {
			buy.findViewById(R.id.order_submit).performClick();
			alert(buy.getString(R.string.order_action_failed));
			// Dismissing this alert matters because the cart's alert has the same text, and
			// alert() only matches dialogs that are still showing.
			ShadowDialog.getLatestDialog().dismiss();
			cart.findViewById(R.id.cart_checkout).performClick();
			alert(cart.getString(R.string.order_action_failed));
		} finally {
			// Reinstalls the normal cart and order routes even if an assertion failed, so later
			// tests never get the throwing handlers.
			CartOrderRoutes.install();
		}
		assertNull(shadowOf(buy).getNextStartedActivityForResult());
		assertNull(shadowOf(cart).getNextStartedActivityForResult());
	}

	@Test
	public void aSellerThatDoesNotDeliverThereStopsTheCheckoutWithItsMessage() throws Exception {
		address(12, "李四", true);
		// Adds item 301 to this user's cart, which brings in a third seller that does not deliver
		// to the 广东 address.
		CartOrderRoutes.addToCart(AppConfig.loginString, 301, 1);
		BaseActivity cart = open(231, "");
		ViewGroup groups = cart.findViewById(R.id.cart_groups);
		waitFor(() -> groups.getChildCount() == 3 && texts(groups.getChildAt(2)).contains("该地区暂不配送"));
		// The order count before checkout, used to show that the refused checkout stored no order
		// for any seller.
		int orders = OrdersCouponsRoutes.orders(session).size();
		cart.findViewById(R.id.cart_checkout).performClick();
		// The alert puts the seller's name in front of the message.
		alert("鲜果小铺：该地区暂不配送");
		assertEquals(orders, OrdersCouponsRoutes.orders(session).size());
		assertNull(shadowOf(cart).getNextStartedActivityForResult());
	}
}
