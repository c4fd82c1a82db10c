/*
 * Loads the cart's checkout data on a background thread and shows it grouped by seller, with the
 * receiver, the total and the checkout button. bind turns each seller group into a list whose
 * first element is the seller's shipping row and whose remaining elements are its goods. It keys
 * each group's note and coupon by that group's index in comments and coupons. Listener classes
 * elsewhere handle the receiver choice, checkout and paying through the static accessors. They
 * fill the parameter strings with the append methods and adjust the shipping fee, and showTotal
 * then redraws the sum.
 */
package cn.ralrotra.client3104161.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import unnamed.AppConfig;
import unnamed.CartActivityResultListener;
import unnamed.CartCheckoutClickListener;
import unnamed.CartComment;
import unnamed.CartCoupon;
import unnamed.CartDialogDismissListener;
import unnamed.CartGoods;
import unnamed.CartGroupAdapter;
import unnamed.CartInfo;
import unnamed.CartPayClickListener;
import unnamed.CartShippingItem;
import unnamed.HttpClient;
import unnamed.LoadingProgressDialog;
import unnamed.NetworkObject;
import unnamed.ReceiverAddressClickListener;
import unnamed.StatusResult;

/**
 * The cart's checkout (action 231): the user's cart by seller, each seller with its goods, its
 * shipping to the chosen receiver, a note and a coupon, and the total. Checking out makes one order
 * for each seller and opens the pay screen for them.
 */
public class WeShopOrderCartView extends ScrollView {
	/** Each seller group's note and coupon, by the group's index. */
	public final HashMap<Integer, CartComment> comments = new HashMap<Integer, CartComment>();
	/**
	 * Keyed the same way as comments. getDiscount sums every value, so a group without an entry
	 * takes nothing off.
	 */
	public final HashMap<Integer, CartCoupon> coupons = new HashMap<Integer, CartCoupon>();
	/** The seller groups: each the seller's row (a CartShippingItem), then its goods. */
	public final ArrayList<ArrayList<Object>> goodsGroups = new ArrayList<ArrayList<Object>>();
	private final BaseActivity activity;
	private final Handler uiHandler = new Handler();
	private final Dialog loadingDialog;
	private final CartGroupAdapter cartAdapter;
	private final CartActivityResultListener resultListener;
	/**
	 * Starts as an object parsed from an empty node, so the accessors have a CartInfo before the
	 * load finishes.
	 */
	private CartInfo cartInfo = new CartInfo(new NetworkObject(null));
	private String commentParams = "";
	private String couponParams = "";
	private long receiverId;
	private int shippingReceiverId;
	/**
	 * addShippingFee adds to this value and setShippingFee replaces it; showTotal reads whatever
	 * it holds at the time.
	 */
	private double shippingFee;
	private double goodsTotal;
	private final TextView receiverNameView;
	private final TextView receiverAddressView;
	private final View emptyReceiverView;
	private final TextView totalView;
	private final LinearLayout groupsLayout;

	public WeShopOrderCartView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		LayoutInflater.from(activity).inflate(R.layout.weshop_order_cart, this);
		loadingDialog = LoadingProgressDialog.create(activity);
		receiverNameView = (TextView) findViewById(R.id.cart_receiver_name);
		receiverAddressView = (TextView) findViewById(R.id.cart_receiver_address);
		emptyReceiverView = findViewById(R.id.cart_receiver_empty);
		totalView = (TextView) findViewById(R.id.cart_total);
		groupsLayout = (LinearLayout) findViewById(R.id.cart_groups);
		cartAdapter = new CartGroupAdapter(this);
		// Every notifyDataSetChanged on the adapter redraws the groups into groupsLayout, because
		// the rows are placed in a LinearLayout inside this ScrollView rather than in a list view.
		cartAdapter.registerDataSetObserver(new DataSetObserver() {
			public void onChanged() {
				showGroups();
			}
		});
		findViewById(R.id.cart_receiver).setOnClickListener(new ReceiverAddressClickListener(this));
		findViewById(R.id.cart_checkout).setOnClickListener(new CartCheckoutClickListener(this));
		findViewById(R.id.cart_link).setOnClickListener(new CartPayClickListener(this));
		resultListener = new CartActivityResultListener(this);
		// Registered with the activity, so the results of screens started from here come back to
		// this view.
		activity.resultListeners.add(resultListener);
		// Runs last, once every view and listener that bind uses is in place.
		load();
	}

	private void load() {
		loadingDialog.show();
		// The common parameters follow the '?' directly, so the query holds only them.
		final String url = AppConfig.getBaseUrl(activity, "") + "/weshop/order/WsOrderCart." + AppConfig.pageExtension + "?"
				+ AppConfig.getCommonParams(activity);
		new Thread(new Runnable() {
			public void run() {
				NetworkObject node = null;
				try {
					// An exception is logged and leaves node null, which bind treats as a failed
					// load.
					node = HttpClient.request(activity, url, 0, false, false);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final NetworkObject loaded = node;
				uiHandler.post(new Runnable() {
					public void run() {
						// The dialog is closed on the main thread before binding, whether or not
						// the request succeeded.
						loadingDialog.dismiss();
						bind(loaded);
					}
				});
			}
		}).start();
	}

	private void bind(NetworkObject node) {
		StatusResult status = node == null ? null : new StatusResult(node.getObject("StatusInfo"));
		if (status == null || !status.success) {
			// With no response at all a local error text is shown; otherwise the server's own
			// message is shown.
			showMessage(this, activity, status == null ? activity.getString(R.string.order_load_failed) : status.message);
			return;
		}
		cartInfo = new CartInfo(node.getObject("cartInfo"));
		// The goods total arrives as a string under goodsTotal.value and is parsed here; a
		// non-numeric value throws NumberFormatException.
		goodsTotal = Double.parseDouble(node.getObject("goodsTotal").getString("value"));
		ArrayList<NetworkObject> groups = node.getList("groups");
		// The index i ties the entries together, so goodsGroups.get(i), comments.get(i) and
		// coupons.get(i) all belong to the same seller.
		for (int i = 0; i < groups.size(); i++) {
			ArrayList<Object> group = new ArrayList<Object>();
			group.add(new CartShippingItem(groups.get(i)));
			for (NetworkObject goods : groups.get(i).getList("goods")) {
				group.add(new CartGoods(goods));
			}
			goodsGroups.add(group);
			comments.put(i, new CartComment(groups.get(i).getLong("sellerId")));
			coupons.put(i, new CartCoupon(groups.get(i)));
		}
		// The empty-cart view shows only when the server sent no groups.
		findViewById(R.id.cart_empty).setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
		((TextView) findViewById(R.id.cart_link)).setText(cartInfo.linkAction.title);
		cartAdapter.notifyDataSetChanged();
		showTotal(this);
		// Skipped when the server gives no default receiver, which leaves the receiver unset until
		// one is chosen.
		if (cartInfo.receiverAddress != null) {
			// The default receiver is applied as a chosen one is: shown, and the shipping asked for.
			resultListener.onActivityResult(60234, 10002, new Intent().putExtra("ReceiverInfo", cartInfo.receiverAddress));
		}
	}

	/** Shows each seller group, made by the adapter, anew. */
	private void showGroups() {
		// getView receives the existing child at position i as the view to reuse, so a redraw
		// updates the rows in place.
		for (int i = 0; i < cartAdapter.getCount(); i++) {
			View row = cartAdapter.getView(i, groupsLayout.getChildAt(i), groupsLayout);
			// Only a fresh row, one that has no parent, is added; a reused child is already in the
			// layout.
			if (row.getParent() == null) {
				groupsLayout.addView(row);
			}
		}
	}

	/** The total: the goods, less the discounts and the chosen coupons, and the shipping. */
	public static void showTotal(WeShopOrderCartView view) {
		// For example, goods of 100.00, a discount of 15.00 and shipping of 8.00 show the label
		// followed by 93.00.
		view.totalView.setText(getTotalLabel(view) + String.format("%.2f", getGoodsTotal(view) - getDiscount(view) + getShippingFee(view)));
	}

	public static void showMessage(WeShopOrderCartView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(2131165224).setMessage(message)
				.setPositiveButton(2131165221, new CartDialogDismissListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopOrderCartView view) {
		return view.activity;
	}

	public static CartInfo getCartInfo(WeShopOrderCartView view) {
		return view.cartInfo;
	}

	public static String getCartId(WeShopOrderCartView view) {
		return view.cartInfo.cartId;
	}

	public static String getCommentParams(WeShopOrderCartView view) {
		return view.commentParams;
	}

	public static String getCouponParams(WeShopOrderCartView view) {
		return view.couponParams;
	}

	/**
	 * The append methods only add to the strings, so resetParams must run before each rebuild, or
	 * the earlier parameters stay in front.
	 */
	public static void appendCommentParams(WeShopOrderCartView view, String params) {
		view.commentParams += params;
	}

	public static void appendCouponParams(WeShopOrderCartView view, String params) {
		view.couponParams += params;
	}

	/** Empties the notes' and coupons' parameters before a checkout builds them. */
	public static void resetParams(WeShopOrderCartView view) {
		view.commentParams = "";
		view.couponParams = "";
	}

	public static String getTotalLabel(WeShopOrderCartView view) {
		return view.activity.getString(R.string.order_total_prefix);
	}

	public static long getReceiverId(WeShopOrderCartView view) {
		return view.receiverId;
	}

	public static void setReceiverId(WeShopOrderCartView view, long receiverId) {
		view.receiverId = receiverId;
	}

	public static int getShippingReceiverId(WeShopOrderCartView view) {
		return view.shippingReceiverId;
	}

	public static void setShippingReceiverId(WeShopOrderCartView view, int receiverId) {
		view.shippingReceiverId = receiverId;
	}

	public static double getShippingFee(WeShopOrderCartView view) {
		return view.shippingFee;
	}

	public static void setShippingFee(WeShopOrderCartView view, double fee) {
		view.shippingFee = fee;
	}

	/**
	 * Each call adds on top of the current fee; starting a fresh sum needs setShippingFee first.
	 */
	public static void addShippingFee(WeShopOrderCartView view, double fee) {
		view.shippingFee += fee;
	}

	public static double getGoodsTotal(WeShopOrderCartView view) {
		return view.goodsTotal;
	}

	/** What the sellers' discounts, or the coupons chosen in their place, take off. */
	public static double getDiscount(WeShopOrderCartView view) {
		// For example, two groups whose coupons take off 5 and 10 give 15; with no groups the
		// discount is 0.
		double off = 0;
		for (CartCoupon coupon : view.coupons.values()) {
			off += coupon.off();
		}
		return off;
	}

	public static Dialog getLoadingDialog(WeShopOrderCartView view) {
		return view.loadingDialog;
	}

	public static Handler getUiHandler(WeShopOrderCartView view) {
		return view.uiHandler;
	}

	public static TextView getReceiverNameView(WeShopOrderCartView view) {
		return view.receiverNameView;
	}

	public static TextView getReceiverAddressView(WeShopOrderCartView view) {
		return view.receiverAddressView;
	}

	public static View getEmptyReceiverView(WeShopOrderCartView view) {
		return view.emptyReceiverView;
	}

	public static TextView getTotalView(WeShopOrderCartView view) {
		return view.totalView;
	}

	public static BaseAdapter getCartAdapter(WeShopOrderCartView view) {
		return view.cartAdapter;
	}
}
