/*
 * Loads the buy page for one SKU on a background thread, fills in the product, receiver, count and
 * coupon rows, and keeps the current quote. bind reads orderInfo and buyInfo from the response and
 * hands the same response to applyPrice. applyPrice stores the PriceResult, refreshes the coupon
 * tip and recomputes the freight, discount and total. The row and button listeners are separate
 * classes that reach the page's state only through the static accessors. A result handler
 * registered with the activity receives the results of screens started from here, and the delivery
 * choice is kept in deliver as "0" or "1".
 */
package cn.ralrotra.client3104161.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import unnamed.AddressEditClickListener;
import unnamed.AddressResultHandler;
import unnamed.AppConfig;
import unnamed.BuyInfo;
import unnamed.CountPickerClickListener;
import unnamed.CouponItem;
import unnamed.HttpClient;
import unnamed.LoadingProgressDialog;
import unnamed.NetworkObject;
import unnamed.OrderCouponSelectListener;
import unnamed.OrderInfo;
import unnamed.OrderSubmitClickListener;
import unnamed.OrderSubmitFirstClickListener;
import unnamed.OrderSubmitSecondClickListener;
import unnamed.PriceResult;
import unnamed.StatusResult;
import unnamed.SubmitOrderClickListener;
import unnamed.SubmitParams;

/**
 * The buy page (action 230, "&ItemID=…&SkuID=…&BuyCount=…"): the SKU, the receiver, the count, a
 * coupon, the delivery time and a note, and the total. The server sends the page's data with the
 * quote for the default receiver, and quotes again when the receiver or the count changes;
 * submitting makes the order, and one that needs paying opens the pay screen.
 */
public class WeShopOrderSubmitView extends ScrollView {
	/** The server's last quote, whose discount the coupon tip shows. */
	public PriceResult priceResult;
	private final BaseActivity activity;
	private final Handler handler = new Handler();
	private final Dialog loadingDialog;
	private Dialog countDialog;
	/**
	 * Starts as an object parsed from an empty node, so it is not null before the load ends.
	 */
	private OrderInfo orderInfo = new OrderInfo(new NetworkObject(null));
	/**
	 * Null until a load succeeds; applyPrice and getBuyCount read it, so both need a successful
	 * bind first.
	 */
	private BuyInfo buyInfo;
	private final SubmitParams submitParams = new SubmitParams();
	private int pendingCount;
	private int provinceId;
	/**
	 * Starts at -1, before any coupon is set.
	 */
	private int couponId = -1;
	private long receiverId;
	private double freight;
	private double discount;
	private double totalPrice;
	private boolean countChanged;
	private String couponParam = "";
	private String buyComment = "";
	private String deliver = "0";
	private final View addressLayout;
	private final TextView receiverNameText;
	private final TextView mobileText;
	private final TextView addressText;
	private final TextView noAddressText;
	private final TextView countText;
	private final TextView couponText;
	private final TextView couponTip;
	private final TextView rangeText;
	private final TextView totalPriceText;
	private final EditText commentEdit;

	public WeShopOrderSubmitView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		LayoutInflater.from(activity).inflate(R.layout.weshop_order_submit, this);
		loadingDialog = LoadingProgressDialog.create(activity);
		addressLayout = findViewById(R.id.order_address);
		receiverNameText = (TextView) findViewById(R.id.order_receiver_name);
		mobileText = (TextView) findViewById(R.id.order_receiver_mobile);
		addressText = (TextView) findViewById(R.id.order_receiver_address);
		noAddressText = (TextView) findViewById(R.id.order_no_address);
		countText = (TextView) findViewById(R.id.order_count);
		couponText = (TextView) findViewById(R.id.order_coupon);
		couponTip = (TextView) findViewById(R.id.order_coupon_tip);
		rangeText = (TextView) findViewById(R.id.order_range);
		totalPriceText = (TextView) findViewById(R.id.order_total);
		commentEdit = (EditText) findViewById(R.id.order_comment);
		findViewById(R.id.order_shop).setOnClickListener(new OrderSubmitClickListener(this));
		findViewById(R.id.order_address_row).setOnClickListener(new AddressEditClickListener(this));
		findViewById(R.id.order_count_row).setOnClickListener(new CountPickerClickListener(this));
		findViewById(R.id.order_coupon_row).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showCoupons();
			}
		});
		findViewById(R.id.order_deliver_first).setOnClickListener(new OrderSubmitFirstClickListener(this));
		findViewById(R.id.order_deliver_second).setOnClickListener(new OrderSubmitSecondClickListener(this));
		findViewById(R.id.order_submit).setOnClickListener(new SubmitOrderClickListener(this));
		// The first delivery choice starts selected, to match the initial value "0" of deliver.
		findViewById(R.id.order_deliver_first).setSelected(true);
		// Registered with the activity, so the results of screens this page starts reach this
		// view.
		activity.resultListeners.add(new AddressResultHandler(this));
		// Runs last, once every view and listener that bind writes to is set up.
		load();
	}

	/** Asks the server for the page of the action's SKU and count. */
	private void load() {
		loadingDialog.show();
		final String url = AppConfig.getBaseUrl(activity, "") + "/weshop/order/WsOrderConfirm." + AppConfig.pageExtension + "?"
				+ activity.actionItem.actionParam + AppConfig.getCommonParams(activity);
		new Thread(new Runnable() {
			public void run() {
				NetworkObject node = null;
				try {
					// An exception is logged and leaves node null, which bind reports as a failed
					// load.
					node = HttpClient.request(activity, url, 0, false, false);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final NetworkObject loaded = node;
				handler.post(new Runnable() {
					public void run() {
						loadingDialog.dismiss();
						bind(loaded);
					}
				});
			}
		}).start();
	}

	private void bind(NetworkObject node) {
		StatusResult status = node == null ? null : new StatusResult(node.getObject("StatusInfo"));
		// A missing response shows a local error text and a failed status shows the server's
		// message; in both cases the content block is not made visible.
		if (status == null || !status.success) {
			showMessage(this, activity, status == null ? activity.getString(R.string.order_load_failed) : status.message);
			return;
		}
		orderInfo = new OrderInfo(node.getObject("orderInfo"));
		buyInfo = new BuyInfo(node.getObject("buyInfo"));
		((TextView) findViewById(R.id.order_shop)).setText(buyInfo.shopName);
		((TextView) findViewById(R.id.order_title)).setText(buyInfo.title);
		((TextView) findViewById(R.id.order_sku)).setText(buyInfo.skuName);
		((TextView) findViewById(R.id.order_price)).setText(buyInfo.price.format());
		countText.setText(String.valueOf(buyInfo.buyCount));
		// The coupon row starts with a fixed text, whatever the response holds.
		couponText.setText(R.string.no_quan);
		// Without a default receiver the address block is hidden, and receiverId and provinceId
		// keep their earlier values (0 on the first load).
		if (orderInfo.receiver == null) {
			addressLayout.setVisibility(View.GONE);
			noAddressText.setVisibility(View.VISIBLE);
		} else {
			receiverNameText.setText(orderInfo.receiver.name);
			mobileText.setText(orderInfo.receiver.mobile);
			addressText.setText(orderInfo.receiver.address);
			receiverId = orderInfo.receiver.id;
			provinceId = orderInfo.receiver.provinceId;
		}
		// The whole response is parsed as the first quote, so the total shows as soon as the page
		// does.
		applyPrice(this, new PriceResult(node));
		findViewById(R.id.order_content).setVisibility(View.VISIBLE);
	}

	/** The coupons the order may take, to choose one. */
	private void showCoupons() {
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ArrayList<String> titles = new ArrayList<String>();
		// Titles are listed in the order of orderInfo.coupons, so position n in the list is coupon
		// n.
		for (CouponItem coupon : orderInfo.coupons) {
			titles.add(coupon.title);
		}
		ListView list = new ListView(activity);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, titles));
		list.setOnItemClickListener(new OrderCouponSelectListener(this, dialog));
		dialog.setContentView(list);
		dialog.show();
	}

	/** Shows the server's discount in the tip, when it gives one. */
	public void bindTipView(PriceResult priceResult, View tip) {
		// A null quote counts as no discount, and an empty amount is read as 0 instead of being
		// parsed. Without a positive discount the tip's text is cleared, not hidden.
		String value = priceResult == null ? "" : priceResult.discount.amount.value;
		double off = value.equals("") ? 0 : Double.parseDouble(value);
		((TextView) tip).setText(off > 0 ? activity.getString(R.string.order_discount_tip, off) : "");
	}

	/** A quote of the server: its freight and discount, and the total of the count bought with them. */
	public static void applyPrice(WeShopOrderSubmitView view, PriceResult result) {
		setPriceResult(view, result);
		// Freight counts only when its type is above 0 and its fee is not empty; otherwise it is
		// 0.
		view.freight = result.freight.type > 0 && !result.freight.fee.value.equals("") ? Double.parseDouble(result.freight.fee.value) : 0;
		view.discount = result.discount.amount.value.equals("") ? 0 : Double.parseDouble(result.discount.amount.value);
		// For example, a price of 12.50 times a count of 2 is 25.00; less a discount of 3.00 and
		// plus freight of 6.00, that gives 28.00. A non-numeric price throws
		// NumberFormatException.
		view.totalPrice = Double.parseDouble(view.buyInfo.price.value) * view.buyInfo.buyCount - view.discount + view.freight;
		view.totalPriceText.setText(getPricePrefix(view) + String.format("%.2f", view.totalPrice));
	}

	/** The first delivery choice: any time. */
	public static void onFirstButtonClick(WeShopOrderSubmitView view) {
		view.deliver = "0";
		view.findViewById(R.id.order_deliver_first).setSelected(true);
		view.findViewById(R.id.order_deliver_second).setSelected(false);
	}

	/** The second delivery choice: on working days only. */
	public static void onSecondButtonClick(WeShopOrderSubmitView view) {
		view.deliver = "1";
		view.findViewById(R.id.order_deliver_first).setSelected(false);
		view.findViewById(R.id.order_deliver_second).setSelected(true);
	}

	public static void showMessage(WeShopOrderSubmitView view, BaseActivity activity, String message) {
		// With a null listener, the OK button only closes the dialog.
		new AlertDialog.Builder(activity).setTitle(2131165224).setMessage(message).setPositiveButton(2131165221, null).show();
	}

	public static BaseActivity getActivity(WeShopOrderSubmitView view) {
		return view.activity;
	}

	public static OrderInfo getOrderInfo(WeShopOrderSubmitView view) {
		return view.orderInfo;
	}

	public static BuyInfo getBuyInfo(WeShopOrderSubmitView view) {
		return view.buyInfo;
	}

	public static int getBuyCount(WeShopOrderSubmitView view) {
		return view.buyInfo.buyCount;
	}

	public static int getPendingCount(WeShopOrderSubmitView view) {
		return view.pendingCount;
	}

	public static void setPendingCount(WeShopOrderSubmitView view, int count) {
		view.pendingCount = count;
	}

	public static int getProvinceId(WeShopOrderSubmitView view) {
		return view.provinceId;
	}

	public static void setProvinceId(WeShopOrderSubmitView view, int provinceId) {
		view.provinceId = provinceId;
	}

	public static int getCouponId(WeShopOrderSubmitView view) {
		return view.couponId;
	}

	public static void setCouponId(WeShopOrderSubmitView view, int couponId) {
		view.couponId = couponId;
	}

	public static long getReceiverId(WeShopOrderSubmitView view) {
		return view.receiverId;
	}

	public static void setReceiverId(WeShopOrderSubmitView view, long receiverId) {
		view.receiverId = receiverId;
	}

	public static double getFreight(WeShopOrderSubmitView view) {
		return view.freight;
	}

	public static void setFreight(WeShopOrderSubmitView view, double freight) {
		view.freight = freight;
	}

	public static double getDiscount(WeShopOrderSubmitView view) {
		return view.discount;
	}

	public static void setDiscount(WeShopOrderSubmitView view, double discount) {
		view.discount = discount;
	}

	public static double getTotalPrice(WeShopOrderSubmitView view) {
		return view.totalPrice;
	}

	public static void setTotalPrice(WeShopOrderSubmitView view, double totalPrice) {
		view.totalPrice = totalPrice;
	}

	public static boolean isCountChanged(WeShopOrderSubmitView view) {
		return view.countChanged;
	}

	public static void setCountChanged(WeShopOrderSubmitView view, boolean changed) {
		view.countChanged = changed;
	}

	/** Keeps the server's quote and shows its discount in the tip. */
	public static void setPriceResult(WeShopOrderSubmitView view, PriceResult result) {
		view.priceResult = result;
		// The tip is refreshed with each new quote, so it does not keep showing an older discount.
		view.bindTipView(result, view.couponTip);
	}

	public static void setCouponParam(WeShopOrderSubmitView view, Object param) {
		// String.valueOf turns a null param into the text "null", not an empty string.
		view.couponParam = String.valueOf(param);
	}

	public static String getCouponParam(WeShopOrderSubmitView view) {
		return view.couponParam;
	}

	public static String getPricePrefix(WeShopOrderSubmitView view) {
		return view.activity.getString(R.string.order_total_prefix);
	}

	public static String getDeliver(WeShopOrderSubmitView view) {
		return view.deliver;
	}

	public static String getBuyComment(WeShopOrderSubmitView view) {
		return view.buyComment;
	}

	public static void setBuyComment(WeShopOrderSubmitView view, String comment) {
		view.buyComment = comment;
	}

	public static Dialog getLoadingDialog(WeShopOrderSubmitView view) {
		return view.loadingDialog;
	}

	public static Dialog getCountDialog(WeShopOrderSubmitView view) {
		return view.countDialog;
	}

	public static void setCountDialog(WeShopOrderSubmitView view, Dialog dialog) {
		view.countDialog = dialog;
	}

	public static Handler getHandler(WeShopOrderSubmitView view) {
		return view.handler;
	}

	public static TextView getReceiverNameText(WeShopOrderSubmitView view) {
		return view.receiverNameText;
	}

	public static TextView getMobileText(WeShopOrderSubmitView view) {
		return view.mobileText;
	}

	public static TextView getAddressText(WeShopOrderSubmitView view) {
		return view.addressText;
	}

	public static TextView getTotalPriceText(WeShopOrderSubmitView view) {
		return view.totalPriceText;
	}

	public static TextView getCountText(WeShopOrderSubmitView view) {
		return view.countText;
	}

	public static TextView getCouponText(WeShopOrderSubmitView view) {
		return view.couponText;
	}

	public static TextView accessRangeText(WeShopOrderSubmitView view) {
		return view.rangeText;
	}

	public static View getAddressLayout(WeShopOrderSubmitView view) {
		return view.addressLayout;
	}

	public static View getNoAddressText(WeShopOrderSubmitView view) {
		return view.noAddressText;
	}

	public static View getCouponTip(WeShopOrderSubmitView view) {
		return view.couponTip;
	}

	public static EditText getCommentEdit(WeShopOrderSubmitView view) {
		return view.commentEdit;
	}

	public static SubmitParams accessSubmitParams(WeShopOrderSubmitView view) {
		return view.submitParams;
	}
}
