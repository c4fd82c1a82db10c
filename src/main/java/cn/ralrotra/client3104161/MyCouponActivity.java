/*
 * Shows the user's coupons in a paged XListView and lets them look at, accept, reject or draw
 * coupons through small dialogs. Loading starts in onCreate through refreshCoupons, which sets
 * currentPage to 1 and runs CouponPageLoadTask on a new thread. The list's load-more callback
 * raises currentPage first and then runs the same task, so currentPage always names the page being
 * asked for. showCouponList then uses currentPage to choose between building a new adapter and
 * refreshing the one already set. The coupon list, the page counters, the page result, the handler
 * and the views are reached from outside the class through the static accessors.
 */
package cn.ralrotra.client3104161;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3104161.component.XListView;

import unnamed.AcceptCouponTask;
import unnamed.ActionItem;
import unnamed.AdapterOptions;
import unnamed.Coupon;
import unnamed.CouponAdapter;
import unnamed.CouponCodeSubmitListener;
import unnamed.CouponHandler;
import unnamed.CouponItemClickListener;
import unnamed.CouponListResult;
import unnamed.CouponPageLoadTask;
import unnamed.CouponDrawTask;
import unnamed.DialogDismissListener;
import unnamed.CouponDialogDismissListener;
import unnamed.LoadCallback;
import unnamed.LoadingProgressDialog;
import unnamed.RejectCouponTask;

/**
 * My coupons (action 235): the coupons the user holds and those offered to them, which they accept
 * or reject; a code draws a new one. A tap on a coupon opens its action.
 */
public class MyCouponActivity extends Activity {
	/**
	 * Built with the activity itself when the object is constructed, so it exists before onCreate
	 * and getHandler never returns null.
	 */
	private final CouponHandler handler = new CouponHandler(this);
	private XListView listView;
	private View emptyView;
	private Dialog progressDialog;
	/**
	 * Raw list whose items find casts to Coupon, so only Coupon objects may be put in it; the
	 * setters replace the whole list object.
	 */
	private ArrayList couponList = new ArrayList();
	private CouponListResult pageResult;
	/**
	 * Starts at 1, the first page; refreshCoupons sets it back to 1 and the load-more callback
	 * adds one to it.
	 */
	private int currentPage = 1;
	private int lastPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered so that MyApplication's clear can finish this screen along with the others;
		// register removes it first, so it is never listed twice.
		MyApplication.appManager.register(this);
		setContentView(R.layout.my_coupon);
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// The header text changes only when an ActionItem came with a non-empty title; otherwise
		// the layout's own title stays.
		if (item != null && !item.title.equals("")) {
			((TextView) findViewById(R.id.coupon_title)).setText(item.title);
		}
		listView = (XListView) findViewById(R.id.coupon_list);
		emptyView = findViewById(R.id.coupon_empty);
		listView.setOnItemClickListener(new CouponItemClickListener(this));
		listView.setOnScrollListener(new AdapterOptions(listView));
		listView.setLoadCallback(new LoadCallback() {
			public void onLoad() {
				// Raised before the thread starts, so the task asks for the next page; with page 1
				// shown, a scroll to the end makes it 2, and showCouponList then refreshes rather
				// than rebuilds the adapter.
				currentPage++;
				new Thread(new CouponPageLoadTask(MyCouponActivity.this)).start();
			}
		});
		findViewById(R.id.coupon_code_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showCodeDialog();
			}
		});
		// Created once here and reused; drawCoupon shows this same dialog.
		progressDialog = LoadingProgressDialog.create(this);
		refreshCoupons(this);
	}

	/** Asks for a coupon code. */
	private void showCodeDialog() {
		// Starts with an empty message; the code field and the cancel button, hidden in the
		// layout, are made visible below.
		Dialog dialog = dialog(this, getString(R.string.coupon_code_title), "");
		EditText input = (EditText) dialog.findViewById(R.id.coupon_dialog_input);
		input.setVisibility(View.VISIBLE);
		// The submit listener gets both the field to read and the dialog to close.
		dialog.findViewById(R.id.coupon_dialog_ok).setOnClickListener(new CouponCodeSubmitListener(this, input, dialog));
		View cancel = dialog.findViewById(R.id.coupon_dialog_cancel);
		cancel.setVisibility(View.VISIBLE);
		cancel.setOnClickListener(new CouponDialogDismissListener(this, dialog));
		dialog.show();
	}

	/** A dialog with a title, a message, an OK button and, hidden, an input and a cancel button. */
	private static Dialog dialog(MyCouponActivity activity, String title, String message) {
		Dialog dialog = new Dialog(activity);
		// Must come before setContentView, since Android refuses window features requested after
		// content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.coupon_dialog);
		((TextView) dialog.findViewById(R.id.coupon_dialog_title)).setText(title);
		((TextView) dialog.findViewById(R.id.coupon_dialog_message)).setText(message);
		return dialog;
	}

	/** What the coupon is good for, its note, its period and how many of it were used. */
	private static String describe(MyCouponActivity activity, Coupon coupon) {
		// Builds up to four lines: the info text, the note, the validity period and the use count.
		StringBuilder text = new StringBuilder();
		if (coupon.info != null) {
			text.append(coupon.info.getText()).append('\n');
		}
		if (coupon.note != null && !coupon.note.equals("")) {
			text.append(coupon.note).append('\n');
		}
		// The period label is followed either by start and end dates joined by "-", with every "-"
		// inside each date turned into ".", or by the text used when the coupon has no date range.
		text.append(activity.getString(2131165669)).append(coupon.hasDateRange
				? coupon.startDate.replace("-", ".") + "-" + coupon.endDate.replace("-", ".") : activity.getString(2131165668));
		// A total of zero leaves the count line out; with 2 used of 5, the format string gets 2
		// and then 5 in that order.
		if (coupon.totalCount > 0) {
			text.append('\n').append(String.format(activity.getString(2131165680), coupon.usedCount, coupon.totalCount));
		}
		return text.toString();
	}

	/**
	 * Linear search by id that returns the first match, or null when no coupon has that id.
	 */
	private static Coupon find(MyCouponActivity activity, int id) {
		for (Object coupon : activity.couponList) {
			if (((Coupon) coupon).id == id) {
				return (Coupon) coupon;
			}
		}
		return null;
	}

	/**
	 * These static accessors expose the private fields; getCoupons and getCouponList, like
	 * setCoupons and setCouponList, read and write the same couponList field.
	 */
	public static Context getContext(MyCouponActivity activity) {
		return activity;
	}

	public static Handler getHandler(MyCouponActivity activity) {
		return activity.handler;
	}

	public static Dialog getProgressDialog(MyCouponActivity activity) {
		return activity.progressDialog;
	}

	public static View getEmptyView(MyCouponActivity activity) {
		return activity.emptyView;
	}

	public static XListView getListView(MyCouponActivity activity) {
		return activity.listView;
	}

	/** The coupons the list shows. */
	public static ArrayList getCoupons(MyCouponActivity activity) {
		return activity.couponList;
	}

	public static void setCoupons(MyCouponActivity activity, ArrayList coupons) {
		activity.couponList = coupons;
	}

	public static ArrayList getCouponList(MyCouponActivity activity) {
		return activity.couponList;
	}

	public static void setCouponList(MyCouponActivity activity, ArrayList coupons) {
		activity.couponList = coupons;
	}

	public static int getCurrentPage(MyCouponActivity activity) {
		return activity.currentPage;
	}

	public static void setCurrentPage(MyCouponActivity activity, int page) {
		activity.currentPage = page;
	}

	public static int getLastPage(MyCouponActivity activity) {
		return activity.lastPage;
	}

	public static void setLastPage(MyCouponActivity activity, int page) {
		activity.lastPage = page;
	}

	public static CouponListResult getPageResult(MyCouponActivity activity) {
		return activity.pageResult;
	}

	public static void setPageResult(MyCouponActivity activity, CouponListResult result) {
		activity.pageResult = result;
	}

	/** Loads the coupons again from the server. */
	public static void refreshCoupons(MyCouponActivity activity) {
		// Going back to page 1 makes showCouponList build a fresh adapter instead of appending.
		activity.currentPage = 1;
		new Thread(new CouponPageLoadTask(activity)).start();
	}

	/** Shows the coupons loaded so far: a later page keeps the list where it stands. */
	public static void showCouponList(MyCouponActivity activity) {
		activity.listView.setVisibility(View.VISIBLE);
		activity.emptyView.setVisibility(View.GONE);
		// For a later page only a change notice is sent, so the new items must have been added to
		// the same list object the adapter was built with; page 1, or a list with no adapter yet,
		// gets a new CouponAdapter over couponList.
		if (activity.currentPage > 1 && activity.listView.getAdapter() != null) {
			((BaseAdapter) activity.listView.getWrappedAdapter()).notifyDataSetChanged();
		} else {
			activity.listView.setAdapter(new CouponAdapter(activity, activity, activity.couponList));
		}
		// Called on every path, so the footer's loading state ends once the list is shown.
		activity.listView.stopLoadMore();
	}

	/** Shows what an offered coupon is. */
	public static void showCouponDetail(MyCouponActivity activity, int id) {
		Coupon coupon = find(activity, id);
		// An id that is not in the list shows nothing.
		if (coupon == null) {
			return;
		}
		Dialog dialog = dialog(activity, coupon.title, describe(activity, coupon));
		// Here OK only closes the dialog.
		dialog.findViewById(R.id.coupon_dialog_ok).setOnClickListener(new CouponDialogDismissListener(activity, dialog));
		dialog.show();
	}

	/** Asks whether to accept or reject an offered coupon, and tells the server. */
	public static void performCouponAction(final MyCouponActivity activity, final int id) {
		// The coupon may be missing from the list; the dialog then has an empty title, but the id
		// is still sent by either button.
		Coupon coupon = find(activity, id);
		new AlertDialog.Builder(activity).setTitle(coupon != null ? coupon.title : "")
				.setMessage(R.string.coupon_action_message)
				.setPositiveButton(R.string.coupon_accept, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Each answer runs its request on its own new thread, off the UI thread.
						new Thread(new AcceptCouponTask(activity, id)).start();
					}
				}).setNegativeButton(R.string.coupon_reject, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new Thread(new RejectCouponTask(activity, id)).start();
					}
				}).setNeutralButton(2131165222, null).show();
	}

	/** Sends a coupon code to the server. */
	public static void drawCoupon(MyCouponActivity activity, String key) {
		// Shown on the calling thread before the request thread starts.
		activity.progressDialog.show();
		new Thread(new CouponDrawTask(activity, key)).start();
	}

	/** Shows the coupon a code gave; closing it loads the list again. */
	public static void showDrawnCoupon(MyCouponActivity activity, Coupon coupon) {
		Dialog dialog = dialog(activity, activity.getString(R.string.coupon_drawn_title), coupon.title + "\n" + describe(activity, coupon));
		dialog.findViewById(R.id.coupon_dialog_ok).setOnClickListener(new DialogDismissListener(activity, dialog));
		dialog.show();
	}
}
