/*
 * Exercises the order payment screen and a paid item's pay list against the stub server's payment
 * routes. openPay creates an order with the given pay types for a new session and opens
 * WeShopPayActivity with the extras the order-submit code uses, keeping its controller so tests
 * can pause and resume it. A tap on a pay way is simulated by clicking a fresh row view from the
 * adapter. Helpers find a showing dialog by its message, press its buttons and idle the main
 * looper, and compare toasts with string resources. Tests follow each pay way's hand-off, the paid
 * check on return, downloading and installing the UMS app, leaving the screen, and the order list
 * opened afterwards.
 */
package cn.ralrotra.client3104161;

import static cn.ralrotra.client3104161.AppHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.hxcr.umspay.activity.Initialize;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.ralrotra.client3104161.view.WeShopMyOrderView;
import server.PaymentRoutes;
import server.StubServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AppConfig;
import unnamed.NetworkObject;
import unnamed.OrderGroup;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
	@Rule
	public final TestRule settle = AppHelper.settle();
	private String session;
	private long tid;
	private ActivityController<WeShopPayActivity> controller;

	@Before
	public void setUp() throws Exception {
		AppHelper.startServer();
		// nanoTime makes each test's session unique, so its orders and payments can be picked out
		// of the shared PaymentRoutes maps, as the payment count below does.
		session = "SPAY" + System.nanoTime();
		StubServer.users.put(session, new JSONObject().put("username", "payer"));
		AppConfig.loginString = session;
		// The SIM is set ready so a pay way that needs one can proceed; the test without a SIM
		// changes it itself.
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setSimState(TelephonyManager.SIM_STATE_READY);
	}

	/** A submitted order's pay screen, opened as the order-submit code opens it. */
	private WeShopPayActivity openPay(int... payTypes) throws Exception {
		// addOrder returns the new order's id; the intent carries buyer id 77, which comes back in
		// the result intent, the order id and the order's pay types as a JSON string.
		tid = PaymentRoutes.addOrder(session, "12.50", payTypes);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeShopPayActivity.class).putExtra("toUID", 77L)
				.putExtra("TID", tid).putExtra("PayTypeList", PaymentRoutes.order(tid).getJSONArray("payTypes").toString());
		// The controller is kept so tests can pause and resume the screen as if coming back from
		// another app.
		controller = Robolectric.buildActivity(WeShopPayActivity.class, intent).setup();
		return controller.get();
	}

	private static void tap(ListView list, int position) {
		// A new row view is built with no convertView and clicked, so the row's click handling
		// runs without the list being laid out.
		list.getAdapter().getView(position, null, list).performClick();
	}

	private static void tapWay(WeShopPayActivity pay, int position) {
		tap((ListView) pay.findViewById(R.id.pay_list), position);
	}

	private static AlertDialog dialogSaying(int text) {
		String message = RuntimeEnvironment.getApplication().getString(text);
		// All shown dialogs are scanned, not only the latest, so a dialog is found even when
		// another one was shown after it; null means none is showing with that message.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && dialog.isShowing() && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
				return (AlertDialog) dialog;
			}
		}
		return null;
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper runs whatever the button posted before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean progressShowing() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof ProgressDialog && dialog.isShowing()) {
				return true;
			}
		}
		return false;
	}

	private static boolean toasted(int text) {
		return RuntimeEnvironment.getApplication().getString(text).equals(ShadowToast.getTextOfLatestToast());
	}

	private JSONObject order() {
		return PaymentRoutes.order(tid);
	}

	/** The screen that the intent opens, once it lists the buyer's orders: its title and the first order's state. */
	private String ordersScreen(Intent intent) throws Exception {
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		WeShopMyOrderView view = (WeShopMyOrderView) screen.container.getChildAt(0);
		waitFor(() -> WeShopMyOrderView.getOrderGroups(view).size() > 0);
		OrderGroup first = (OrderGroup) WeShopMyOrderView.getOrderGroups(view).get(0);
		assertEquals(tid, first.id);
		return screen.titleView.getText() + " " + first.statusText;
	}

	@Test
	public void eachPayWayHandsOffAndComesBackUnpaid() throws Exception {
		// Pay types 1, 2, 3 and 5 give four rows in that order, tapped as positions 0 to 3.
		WeShopPayActivity pay = openPay(1, 2, 3, 5);
		tapWay(pay, 0);
		waitFor(() -> toasted(R.string.data_err_invoice));
		// Way 1 ends in a data-error toast, yet the server has already recorded pay type 1 for the
		// order.
		assertEquals(1, order().getInt("payType"));
		tapWay(pay, 1);
		waitFor(() -> dialogSaying(R.string.prompt_no_unionpay_ktl) != null);
		// Way 2 offers the UMS app in a dialog and leaves no progress dialog behind; the negative
		// button declines the offer.
		assertFalse(progressShowing());
		press(dialogSaying(R.string.prompt_no_unionpay_ktl), DialogInterface.BUTTON_NEGATIVE);
		tapWay(pay, 2);
		waitFor(() -> order().optInt("payType") == 3);
		waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent cashier = shadowOf(pay).getNextStartedActivity();
		ActionItem web = (ActionItem) cashier.getSerializableExtra("ActionItem");
		assertEquals(10, web.actionType);
		// Way 3 records pay type 3 on the server and then starts a web screen with action type 10,
		// whose URL holds the order's trade number; the built screen's WebView loaded that URL.
		assertTrue(web.data.contains(order().getString("tradeNo")));
		ViewGroup page = (ViewGroup) Robolectric.buildActivity(BaseActivity.class, cashier).setup().get().container.getChildAt(0);
		assertEquals(web.data, shadowOf((WebView) page.getChildAt(0)).getLastLoadedUrl());
		// Pausing and resuming the screen, as on coming back from the cashier, shows the
		// check-paid question.
		controller.pause().resume();
		assertTrue(dialogSaying(R.string.pay_check_ask) != null);
		press(dialogSaying(R.string.pay_check_ask), DialogInterface.BUTTON_NEGATIVE);
		tapWay(pay, 3);
		waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent ums = shadowOf(pay).getNextStartedActivity();
		// Way 5 starts the UMS Initialize screen with an xml extra ending in "|" and the trade
		// number; that screen finishes at once, its result code is fed back, and the check
		// question shows again while the server still reports state 3.
		assertTrue(ums.getStringExtra("xml").endsWith("|" + order().getString("tradeNo")));
		Initialize umsScreen = Robolectric.buildActivity(Initialize.class, ums).setup().get();
		assertTrue(umsScreen.isFinishing());
		shadowOf(pay).receiveResult(ums, shadowOf(umsScreen).getResultCode(), null);
		assertTrue(dialogSaying(R.string.pay_check_ask) != null);
		assertEquals(3, order().getInt("state"));
	}

	@Test
	public void theUnionPayOfferDownloadsTheUmsAppAndInstallsIt() throws Exception {
		WeShopPayActivity pay = openPay(2);
		tapWay(pay, 0);
		waitFor(() -> dialogSaying(R.string.prompt_no_unionpay_ktl) != null);
		press(dialogSaying(R.string.prompt_no_unionpay_ktl), DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent install = shadowOf(pay).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// Accepting the offer downloads the file the stub route serves and starts an install
		// intent for it: the saved file is 5000 bytes and the download dialog ends at 100.
		assertEquals(5000, new File(install.getData().getPath()).length());
		assertEquals(100, WeShopPayActivity.getDownloadDialog(pay).getProgress());
	}

	@Test
	public void aFailedDownloadSaysSoAndInstallsNothing() throws Exception {
		// With the download route throwing, the failure message is expected on the download dialog
		// itself, checked by identity, and no install is started; the finally reinstalls the
		// routes.
		StubServer.route("/umspaysh/upload/QMJF", q -> {
			throw new Exception("gone");
		});
		try {
			WeShopPayActivity pay = openPay(2);
			tapWay(pay, 0);
			waitFor(() -> dialogSaying(R.string.prompt_no_unionpay_ktl) != null);
			press(dialogSaying(R.string.prompt_no_unionpay_ktl), DialogInterface.BUTTON_POSITIVE);
			ProgressDialog download = WeShopPayActivity.getDownloadDialog(pay);
			waitFor(() -> dialogSaying(R.string.kap_download_apk_fail) == download);
			assertNull(shadowOf(pay).getNextStartedActivity());
		} finally {
			PaymentRoutes.install();
		}
	}

	@Test
	public void paidCheckAsksTheServer() throws Exception {
		WeShopPayActivity pay = openPay(3);
		tapWay(pay, 0);
		// getNextStartedActivity consumes the hand-off intent, so the later call after the paid
		// check returns the order list intent and not this one.
		waitFor(() -> shadowOf(pay).getNextStartedActivity() != null);
		controller.pause().resume();
		press(dialogSaying(R.string.pay_check_ask), DialogInterface.BUTTON_POSITIVE);
		// Before the server marks the order paid, the check toasts that it is unpaid and the
		// screen stays open.
		waitFor(() -> toasted(R.string.pay_check_unpaid));
		assertFalse(pay.isFinishing());
		tapWay(pay, 0);
		waitFor(() -> shadowOf(pay).getNextStartedActivity() != null);
		controller.pause().resume();
		PaymentRoutes.markPaid(tid);
		press(dialogSaying(R.string.pay_check_ask), DialogInterface.BUTTON_POSITIVE);
		waitFor(pay::isFinishing);
		// Once paid, the check finishes the screen with result code 1 and opens the order list
		// with buyok true, action type 200003 and buyer id 77; that list shows the buy-ok title
		// and the order's status.
		assertEquals(1, shadowOf(pay).getResultCode());
		Intent result = shadowOf(pay).getNextStartedActivity();
		assertTrue(result.getBooleanExtra("buyok", false));
		assertEquals(200003, ((ActionItem) result.getSerializableExtra("ActionItem")).actionType);
		assertEquals(77L, result.getSerializableExtra("toUID"));
		assertEquals("购买成功 待发货", ordersScreen(result));
	}

	@Test
	public void leavingAsksFirstAndOpensTheOrders() throws Exception {
		WeShopPayActivity pay = openPay(1);
		pay.onBackPressed();
		// Leaving asks first, whether by the back key or the pay_back button; the negative button
		// keeps the screen open.
		AlertDialog ask = dialogSaying(R.string.s_7f0700c9);
		press(ask, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(pay.isFinishing());
		pay.findViewById(R.id.pay_back).performClick();
		press(dialogSaying(R.string.s_7f0700c9), DialogInterface.BUTTON_POSITIVE);
		// Confirming finishes with result code 1 and opens the order list with buyok false, which
		// shows the unpaid title and status.
		assertTrue(pay.isFinishing());
		assertEquals(1, shadowOf(pay).getResultCode());
		Intent orders = shadowOf(pay).getNextStartedActivity();
		assertFalse(orders.getBooleanExtra("buyok", true));
		assertEquals(200003, ((ActionItem) orders.getSerializableExtra("ActionItem")).actionType);
		assertEquals("订单未支付 待付款", ordersScreen(orders));
	}

	@Test
	public void aRefusedPaymentSaysWhyAndClosesTheProgress() throws Exception {
		WeShopPayActivity pay = openPay(2);
		// An order already paid on the server makes the pay request fail; its message is toasted
		// and the progress dialog is closed.
		PaymentRoutes.markPaid(tid);
		tapWay(pay, 0);
		waitFor(() -> "订单已支付".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(progressShowing());
	}

	@Test
	public void umsNeedsTheSimAndStartsNothingWithout() throws Exception {
		WeShopPayActivity pay = openPay(5);
		shadowOf((TelephonyManager) pay.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		tapWay(pay, 0);
		// These checks run without waiting, so with no SIM the tap toasts at once and neither
		// shows progress nor starts an activity.
		assertTrue(toasted(R.string.pay_mobile_unverified));
		assertFalse(progressShowing());
		assertNull(shadowOf(pay).getNextStartedActivity());
	}

	@Test
	public void anItemsPayWaysAskTheServerAndHandOff() throws Exception {
		for (NetworkObject cell : new NetworkObject(StubServer.data("home")).getList("actions")) {
			// Finds the home grid cell with this title in the stub data and launches it as a tap
			// would, which opens PaylistActivity.
			if (cell.getString("title").equals("付费内容")) { // a tap on the home grid's cell
				ActionLauncher.launch(RuntimeEnvironment.getApplication(), new ActionItem(cell), null);
			}
		}
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		PaylistActivity screen = Robolectric.buildActivity(PaylistActivity.class, intent).setup().get();
		ListView list = (ListView) screen.container.getChildAt(0);
		tap(list, 1);
		waitFor(() -> dialogSaying(R.string.message_fail_alipay) != null);
		press(dialogSaying(R.string.message_fail_alipay), DialogInterface.BUTTON_POSITIVE);
		// After a failed pay way, the positive button opens the ums_apk_url address.
		assertEquals(screen.getString(R.string.ums_apk_url), shadowOf(screen).getNextStartedActivity().getDataString());
		tap(list, 0);
		waitFor(() -> toasted(R.string.msg_no_payapp_valid));
		// Each of the two taps asked the server, so exactly two payments are recorded for this
		// session with sourceId 3.
		int found = 0;
		for (JSONObject payment : PaymentRoutes.payments.values()) {
			found += session.equals(payment.getString("session")) && "3".equals(payment.getString("sourceId")) ? 1 : 0;
		}
		assertEquals(2, found);
	}
}
