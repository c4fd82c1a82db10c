/*
 * Builds the user center from a UserInfoResult. It fills the account fields, shows the shop block
 * when the user has one and wires each order-state and menu row to its listener. It then posts the
 * avatar task and starts the order count load. The layout is inflated in the constructor, but the
 * view holds no data until bind runs, which also registers a UserInfoResultHandler with the
 * activity. Listeners, tasks and handlers reach the view only through the static accessors, which
 * expose the activity, account, action type, UI handler, and the count, progress, avatar and shop
 * views.
 */
package cn.ralrotra.client3104161.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import unnamed.FilterClickListener;
import unnamed.FilterType3ClickListener;
import unnamed.FilterType4ClickListener;
import unnamed.FilterType5ClickListener;
import unnamed.FilterType8ClickListener;
import unnamed.OrderCountTask;
import unnamed.RequestClickListener;
import unnamed.ShopSection;
import unnamed.ShowOptionListClickListener;
import unnamed.UserAvatarTask;
import unnamed.UserInfoMenuClickListener;
import unnamed.UserInfoOrderClickListener;
import unnamed.UserInfoResult;
import unnamed.UserInfoResultHandler;

/**
 * The user center: the account with its avatar, the counts of the orders in each state with the
 * order lists they open, the user's shop, the menu rows and the settings.
 */
public class WeShopUserInfoView extends LinearLayout {
	private BaseActivity activity;
	private UserInfoResult.Info userInfo;
	/**
	 * Set only in bind and handed out only through getHideAccount.
	 */
	private String hideAccount;
	/** The kind of action opened last, so that its result refreshes what it may have changed. */
	private int actionType;
	/**
	 * Bound to the looper of the thread that builds the view.
	 */
	private final Handler uiHandler = new Handler();

	public WeShopUserInfoView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.weshop_userinfo, this);
	}

	public void bind(BaseActivity activity, UserInfoResult result, String plusParams) {
		this.activity = activity;
		this.hideAccount = result.hideAccount;
		// May later be replaced through setUserInfo.
		this.userInfo = result.userInfo;
		activity.resultListeners.add(new UserInfoResultHandler(this));
		((TextView) findViewById(R.id.userinfo_name)).setText(userInfo.account.nickName);
		((TextView) findViewById(R.id.userinfo_phone)).setText(userInfo.account.phone);
		// Without a shop the block keeps the visibility it has in the layout.
		if (userInfo.shop != null) {
			showShop(userInfo.shop, userInfo.shop.shopDetail);
		}
		findViewById(R.id.userinfo_pay).setOnClickListener(new FilterType3ClickListener(this));
		findViewById(R.id.userinfo_ship).setOnClickListener(new FilterType4ClickListener(this));
		findViewById(R.id.userinfo_receive).setOnClickListener(new FilterType5ClickListener(this));
		findViewById(R.id.userinfo_comment).setOnClickListener(new FilterType8ClickListener(this));
		findViewById(R.id.userinfo_refund).setOnClickListener(new FilterClickListener(this));
		// These three menu rows share one listener class and differ only in the action type
		// passed: 232, 200009 and 210.
		findViewById(R.id.userinfo_all_orders).setOnClickListener(new UserInfoMenuClickListener(this, 232));
		findViewById(R.id.userinfo_home).setOnClickListener(new UserInfoMenuClickListener(this, 200009));
		findViewById(R.id.userinfo_address).setOnClickListener(new UserInfoMenuClickListener(this, 210));
		findViewById(R.id.userinfo_request).setOnClickListener(new RequestClickListener(this));
		findViewById(R.id.userinfo_settings).setOnClickListener(new ShowOptionListClickListener(this));
		// Posted rather than run directly, so the avatar task runs after bind has returned, on the
		// handler's thread.
		uiHandler.post(new UserAvatarTask(this));
		// The count load starts last, after every listener is in place.
		refreshOrderCount(this);
	}

	/** Shows the user's shop; a tap opens the first entry of its section. */
	public void showShop(UserInfoResult.Shop shop, ShopSection shopDetail) {
		findViewById(R.id.userinfo_shop).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.userinfo_shop_name)).setText(shop.name);
		((TextView) findViewById(R.id.userinfo_shop_detail)).setText(shopDetail.title);
		// An empty item list sets a null listener, which also removes any listener from an earlier
		// call.
		findViewById(R.id.userinfo_shop).setOnClickListener(shopDetail.content.items.isEmpty() ? null : new UserInfoOrderClickListener(this, shopDetail));
	}

	/**
	 * Shows the progress view, then runs OrderCountTask on a new thread; nothing here hides the
	 * progress view again.
	 */
	public static void refreshOrderCount(WeShopUserInfoView view) {
		view.findViewById(R.id.userinfo_order_progress).setVisibility(View.VISIBLE);
		new Thread(new OrderCountTask(view)).start();
	}

	public static BaseActivity getActivity(WeShopUserInfoView view) {
		return view.activity;
	}

	/**
	 * Only stored; the value is read back through getActionType.
	 */
	public static void setCurrentAction(WeShopUserInfoView view, int actionType) {
		view.actionType = actionType;
	}

	public static int getActionType(WeShopUserInfoView view) {
		return view.actionType;
	}

	public static String getHideAccount(WeShopUserInfoView view) {
		return view.hideAccount;
	}

	public static Handler getUiHandler(WeShopUserInfoView view) {
		return view.uiHandler;
	}

	/** A dialog with the message and an OK button. */
	public static void showMessage(WeShopUserInfoView view, BaseActivity activity, String message) {
		// The OK button has no listener, so it only closes the dialog.
		new AlertDialog.Builder(activity).setIcon(R.drawable.d_7f0200a8).setTitle(R.string.s_7f070028).setMessage(message)
				.setPositiveButton(R.string.s_7f070025, null).show();
	}

	public static View getOrderProgressView(WeShopUserInfoView view) {
		return view.findViewById(R.id.userinfo_order_progress);
	}

	/**
	 * Each count getter looks its view up by id on every call rather than keeping it.
	 */
	public static TextView getPendingPayCountView(WeShopUserInfoView view) {
		return (TextView) view.findViewById(R.id.userinfo_pay_count);
	}

	public static TextView getPendingShipCountView(WeShopUserInfoView view) {
		return (TextView) view.findViewById(R.id.userinfo_ship_count);
	}

	public static TextView getPendingReceiveCountView(WeShopUserInfoView view) {
		return (TextView) view.findViewById(R.id.userinfo_receive_count);
	}

	public static TextView getPendingCommentCountView(WeShopUserInfoView view) {
		return (TextView) view.findViewById(R.id.userinfo_comment_count);
	}

	public static TextView getRefundCountView(WeShopUserInfoView view) {
		return (TextView) view.findViewById(R.id.userinfo_refund_count);
	}

	/** Moves the order progress bar by delta. */
	public static void incrementProgress(WeShopUserInfoView view, int delta) {
		((ProgressBar) getOrderProgressView(view)).incrementProgressBy(delta);
	}

	/**
	 * Reads through the current userInfo, so after setUserInfo it returns the new account.
	 */
	public static UserInfoResult.Account getAccount(WeShopUserInfoView view) {
		return view.userInfo.account;
	}

	public static ImageView getAvatarView(WeShopUserInfoView view) {
		return (ImageView) view.findViewById(R.id.userinfo_avatar);
	}

	/**
	 * Only replaces the reference; the name, phone and shop shown are not redrawn here.
	 */
	public static void setUserInfo(WeShopUserInfoView view, UserInfoResult.Info userInfo) {
		view.userInfo = userInfo;
	}

	public static UserInfoResult.Info getUserInfo(WeShopUserInfoView view) {
		return view.userInfo;
	}

	public static View getShopLayout(WeShopUserInfoView view) {
		return view.findViewById(R.id.userinfo_shop);
	}
}
