/*
 * Inflates the detail layout and keeps its nine child views, but shows nothing until setData runs.
 * setData stores the activity and info, wires the web view's clients and download listener and the
 * phone tap, then posts AroundDetailUpdater to fill the views on the UI thread. The static getters
 * expose the views, data and handler to that updater and to the listeners, each of which is handed
 * this view.
 */
package cn.ralrotra.client3104161.view;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import unnamed.AroundDetailChromeClient;
import unnamed.AroundDetailDialClickListener;
import unnamed.AroundDetailDownloadListener;
import unnamed.AroundDetailInfo;
import unnamed.AroundDetailUpdater;
import unnamed.AroundDetailWebClient;

/**
 * A nearby shop's details: picture, name, hours, address, phone (a tap dials), tag, discount
 * badge, description and its web page.
 */
public class WeShopAroundDetailView extends RelativeLayout {
	private final Handler uiHandler = new Handler();
	private final TextView titleView;
	private final TextView hoursView;
	private final TextView addressView;
	private final TextView descView;
	private final TextView phoneView;
	private final TextView tagView;
	private final TextView discountView;
	private final ImageView imageView;
	private final WebView webView;
	private BaseActivity activity;
	private AroundDetailInfo info;

	public WeShopAroundDetailView(Context context) {
		super(context);
		// inflate attaches the layout to this view, so the findViewById calls below search it; an
		// id missing from weshop_around_detail leaves its field null.
		inflate(context, R.layout.weshop_around_detail, this);
		titleView = (TextView) findViewById(R.id.around_detail_title);
		hoursView = (TextView) findViewById(R.id.around_detail_hours);
		addressView = (TextView) findViewById(R.id.around_detail_address);
		descView = (TextView) findViewById(R.id.around_detail_desc);
		phoneView = (TextView) findViewById(R.id.around_detail_phone);
		tagView = (TextView) findViewById(R.id.around_detail_tag);
		discountView = (TextView) findViewById(R.id.around_detail_discount);
		imageView = (ImageView) findViewById(R.id.around_detail_image);
		webView = (WebView) findViewById(R.id.around_detail_web);
	}

	public void setData(BaseActivity activity, AroundDetailInfo info) {
		this.activity = activity;
		this.info = info;
		// While this is set, images from the network are not fetched in the page.
		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new AroundDetailWebClient(this));
		webView.setWebChromeClient(new AroundDetailChromeClient(this, new WebChromeClient()));
		webView.setDownloadListener(new AroundDetailDownloadListener(this));
		// The dial listener gets info directly, so it keeps the info passed in this call even if
		// setData runs again.
		phoneView.setOnClickListener(new AroundDetailDialClickListener(this, info));
		// info is read when the runnable runs, so a second setData before then means the views
		// show the newer info.
		uiHandler.post(new AroundDetailUpdater(this));
	}

	/**
	 * Null until setData runs.
	 */
	public static BaseActivity getActivity(WeShopAroundDetailView view) {
		return view.activity;
	}

	/**
	 * Null until setData runs.
	 */
	public static AroundDetailInfo getInfo(WeShopAroundDetailView view) {
		return view.info;
	}

	public static TextView getTitleView(WeShopAroundDetailView view) {
		return view.titleView;
	}

	public static TextView getHoursView(WeShopAroundDetailView view) {
		return view.hoursView;
	}

	public static TextView getAddressView(WeShopAroundDetailView view) {
		return view.addressView;
	}

	public static TextView getDescView(WeShopAroundDetailView view) {
		return view.descView;
	}

	public static TextView getPhoneView(WeShopAroundDetailView view) {
		return view.phoneView;
	}

	public static TextView getTagView(WeShopAroundDetailView view) {
		return view.tagView;
	}

	public static TextView getDiscountView(WeShopAroundDetailView view) {
		return view.discountView;
	}

	public static ImageView getImageView(WeShopAroundDetailView view) {
		return view.imageView;
	}

	public static WebView getWebView(WeShopAroundDetailView view) {
		return view.webView;
	}

	public static Handler getUiHandler(WeShopAroundDetailView view) {
		return view.uiHandler;
	}
}
