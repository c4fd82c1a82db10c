/*
 * Lays out a product page from a DetailData. bindData inflates the layout and wires every part. It
 * must run before any static accessor that touches a view, because those fields stay null until
 * then. Listeners, loaders and the auto-scroll runnable live in other classes and reach state only
 * through the static accessors. They get back onto the UI thread through getUiHandler or the
 * gallery's own main-looper handler. The count panel slides by translationY and uses the collapsed
 * and animating flags. Background work is an auto-scroll daemon thread, which is interrupted when
 * the activity is destroyed, an image-loading thread, and a DetailLoader refresh.
 */
package cn.ralrotra.client3104161.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.component.MySendMessage;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AlbumItemClickListener;
import unnamed.AutoScrollRunnable;
import unnamed.DetailCommentListAdapter;
import unnamed.DetailCommentSendListener;
import unnamed.DetailData;
import unnamed.DetailExtraLoadTask;
import unnamed.DetailFetchTask;
import unnamed.DetailLoader;
import unnamed.DetailTabClickListener;
import unnamed.ExpandClickListener;
import unnamed.ExpandOrBuyListener;
import unnamed.FirstTabClickListener;
import unnamed.ImageGalleryAdapter;
import unnamed.VisitorAvatarAdapter;
import unnamed.LoadDetailImageRunnable;
import unnamed.OnDestroyCallback;
import unnamed.OpenBuyerHomeClickListener;
import unnamed.OpenFirstProductClickListener;
import unnamed.OpenPicturesClickListener;
import unnamed.OpenSecondProductClickListener;
import unnamed.OpenSellerHomeClickListener;
import unnamed.OpenShopClickListener;
import unnamed.OpenThirdProductClickListener;
import unnamed.OpenUrlAltClickListener;
import unnamed.OpenUrlClickListener;
import unnamed.ProductItem;
import unnamed.ScrollTouchListener;
import unnamed.CommentTabClickListener;
import unnamed.TouchListener;

/**
 * A product's page: its pictures turning by themselves, price, three tabs (the product with its
 * latest comments, visitors and shop; the description; the comment lists), the count panel and buy.
 */
public class WeShopDetailPageView extends RelativeLayout {
	/** The picture gallery; it can be turned from any thread. */
	public static class DetailGallery extends Gallery {
		/**
		 * The handler is bound to the main looper, so scrollToNext and scrollToPrevious can be
		 * called from the auto-scroll thread.
		 */
		private final Handler handler = new Handler(Looper.getMainLooper());

		public DetailGallery(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public void scrollToNext() {
			handler.post(new Runnable() {
				public void run() {
					// The position is read when the runnable runs, not when it is posted. With 5
					// pictures at position 4, nothing moves.
					if (getSelectedItemPosition() < getCount() - 1) {
						setSelection(getSelectedItemPosition() + 1, true);
					}
				}
			});
		}

		public void scrollToPrevious() {
			handler.post(new Runnable() {
				public void run() {
					// At position 0 nothing moves, so the gallery never goes below the first
					// picture.
					if (getSelectedItemPosition() > 0) {
						setSelection(getSelectedItemPosition() - 1, true);
					}
				}
			});
		}
	}

	/** The page's scrolling view; it tells its touch listener of every touch. */
	public static class DetailScrollView extends ScrollView {
		/**
		 * This field is package-private and is set by bindData.
		 */
		TouchListener touchListener;

		public DetailScrollView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent event) {
			// The listener sees every event before normal dispatch, including events a child later
			// consumes. It cannot block them, because the result of super is returned unchanged.
			if (touchListener != null) {
				touchListener.onTouch(event);
			}
			return super.dispatchTouchEvent(event);
		}
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private BaseActivity activity;
	private ActionItem actionItem;
	private DetailData data;
	private DetailGallery gallery;
	private boolean manualScroll;
	private boolean reverse;
	private TextView descText;
	private DetailFetchTask fetchTask;
	private DetailExtraLoadTask extraTask;
	private View panel;
	private View arrow;
	/**
	 * This starts true, so the panel's first layout pushes it out of sight.
	 */
	private boolean collapsed = true;
	private boolean animating;
	private NumberPicker countPicker;
	private MySendMessage sendMessage;
	private ListView commentList;
	private DetailCommentListAdapter commentAdapter;
	private View emptyView;
	private TextView emptyText;
	private String replyPrefix;
	private long replyUserId;
	private long replyCommentId;
	private ImageView banner;
	private Spinner tabSpinner;
	/**
	 * These three text views line up index by index with pages, and setTab walks both.
	 */
	private final TextView[] tabs = new TextView[3];
	private View[] pages;
	/**
	 * Holds the index last passed to setTab. isCommentTab compares it with 2.
	 */
	private int tab;

	public WeShopDetailPageView(Context context) {
		super(context);
	}

	public void bindData(BaseActivity activity, ActionItem item, final DetailData data) {
		this.activity = activity;
		this.actionItem = item;
		this.data = data;
		// The layout is attached to this view, so the findViewById calls below search it.
		LayoutInflater.from(activity).inflate(R.layout.weshop_detail_page, this);
		// The cast requires the layout's gallery element to be a DetailGallery.
		gallery = (DetailGallery) findViewById(R.id.detail_gallery);
		gallery.setAdapter(new ImageGalleryAdapter(this, data.album.picUrls));
		gallery.setOnItemClickListener(new AlbumItemClickListener(this));
		((TextView) findViewById(R.id.detail_title)).setText(data.title);
		((TextView) findViewById(R.id.detail_price)).setText(data.price);

		tabs[0] = (TextView) findViewById(R.id.detail_tab0);
		tabs[1] = (TextView) findViewById(R.id.detail_tab1);
		tabs[2] = (TextView) findViewById(R.id.detail_tab2);
		tabs[0].setOnClickListener(new DetailTabClickListener(this));
		tabs[1].setOnClickListener(new FirstTabClickListener(this));
		tabs[2].setOnClickListener(new CommentTabClickListener(this));
		descText = (TextView) findViewById(R.id.detail_desc);
		tabSpinner = (Spinner) findViewById(R.id.detail_tab_spinner);
		// The order matches the tabs: tab 0 shows page0, tab 1 shows the description text, and tab
		// 2 shows the spinner.
		pages = new View[] { findViewById(R.id.detail_page0), descText, tabSpinner };
		// This runs after both tabs and pages are filled, because setTab indexes both arrays.
		setTab(0);

		commentList = (ListView) findViewById(R.id.detail_comment_list);
		emptyView = findViewById(R.id.detail_comment_empty);
		emptyText = (TextView) findViewById(R.id.detail_comment_empty_text);
		emptyText.setText(R.string.s_7f070179);
		// ListView shows the empty view while it has no adapter or the adapter is empty.
		commentList.setEmptyView(emptyView);
		// An adapter is installed only when there is at least one comment. Otherwise
		// commentAdapter stays null until setCommentAdapter is called.
		if (data.commentPage.comments.size() > 0) {
			commentAdapter = new DetailCommentListAdapter(this, data.commentPage.comments);
			commentList.setAdapter(commentAdapter);
		}
		sendMessage = (MySendMessage) findViewById(R.id.detail_send);
		sendMessage.setSendListener(new DetailCommentSendListener(this));
		((GridView) findViewById(R.id.detail_visitors)).setAdapter(new VisitorAvatarAdapter(this, data.visitors));

		banner = (ImageView) findViewById(R.id.detail_shop_banner);
		banner.setOnClickListener(new OpenUrlClickListener(this));
		TextView shopName = (TextView) findViewById(R.id.detail_shop_name);
		shopName.setText(data.shop.name);
		shopName.setOnClickListener(new OpenUrlAltClickListener(this));
		findViewById(R.id.detail_shop_enter).setOnClickListener(new OpenShopClickListener(this));
		findViewById(R.id.detail_shop_seller).setOnClickListener(new OpenSellerHomeClickListener(this));
		findViewById(R.id.detail_shop_buyer).setOnClickListener(new OpenBuyerHomeClickListener(this));
		findViewById(R.id.detail_shop_pictures).setOnClickListener(new OpenPicturesClickListener(this));
		int[] productIds = { R.id.detail_product1, R.id.detail_product2, R.id.detail_product3 };
		View.OnClickListener[] productListeners = { new OpenFirstProductClickListener(this),
				new OpenSecondProductClickListener(this), new OpenThirdProductClickListener(this) };
		// There are exactly three slots. With 2 products, slots 0 and 1 are filled and slot 2 is
		// hidden. Products past the third are not shown.
		for (int i = 0; i < 3; i++) {
			TextView product = (TextView) findViewById(productIds[i]);
			if (i < data.products.size()) {
				ProductItem productItem = data.products.get(i);
				product.setText(productItem.title + "\n" + productItem.price);
				product.setOnClickListener(productListeners[i]);
			} else {
				product.setVisibility(GONE);
			}
		}

		ArrayList<String> lists = new ArrayList<String>();
		// Entry 0 is a prompt, so spinner position p stands for commentActions entry p - 1.
		lists.add(activity.getString(R.string.detail_pick_comments));
		for (ActionItem action : data.commentActions) {
			lists.add(action.title);
		}
		tabSpinner.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, lists));
		tabSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Selecting position 2 launches commentActions.get(1). The spinner is put back on
				// the prompt first, so the same entry can be picked again. Position 0 is ignored,
				// which covers that reset.
				if (position > 0) {
					tabSpinner.setSelection(0);
					ActionLauncher.launch(WeShopDetailPageView.this.activity, data.commentActions.get(position - 1), null);
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		panel = findViewById(R.id.detail_panel);
		panel.addOnLayoutChangeListener(new OnLayoutChangeListener() {
			public void onLayoutChange(View view, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
				// Each re-layout of the panel while it is collapsed and not moving shifts it down
				// by its own height. This keeps it out of sight even when its size changes.
				if (collapsed && !animating) {
					view.setTranslationY(view.getHeight());
				}
			}
		});
		arrow = findViewById(R.id.detail_arrow);
		arrow.setOnClickListener(new ExpandClickListener(this));
		countPicker = (NumberPicker) findViewById(R.id.detail_count);
		countPicker.setMinValue(1);
		// The range never falls below 1..1. A stock of 0 or less still gives 1..1.
		countPicker.setMaxValue(Math.max(1, data.stock));
		findViewById(R.id.detail_buy).setOnClickListener(new ExpandOrBuyListener(this));
		((DetailScrollView) findViewById(R.id.detail_scroll)).touchListener = new ScrollTouchListener(this);

		final Thread autoScroll = new Thread(new AutoScrollRunnable(this));
		// As a daemon, the thread does not keep the process alive. The destroy callback interrupts
		// it to stop it earlier.
		autoScroll.setDaemon(true);
		autoScroll.start();
		activity.destroyCallbacks.add(new OnDestroyCallback() {
			public void onDestroy() {
				autoScroll.interrupt();
			}
		});
		new Thread(new LoadDetailImageRunnable(this)).start();
		// The loader is started last, once every view field it may reach through the accessors is
		// set.
		new DetailLoader(this, data).onRefresh();
	}

	/** Shows tab 0 (the product), 1 (its description) or 2 (its comment lists). */
	public void setTab(int index) {
		tab = index;
		for (int i = 0; i < 3; i++) {
			pages[i].setVisibility(i == index ? VISIBLE : GONE);
			// The selected tab takes the detail_price colour, and the other two are dark gray.
			tabs[i].setTextColor(i == index ? getResources().getColor(R.color.detail_price) : Color.DKGRAY);
		}
	}

	public static BaseActivity getActivity(WeShopDetailPageView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopDetailPageView view) {
		return view.handler;
	}

	public static void showMessage(WeShopDetailPageView view, BaseActivity activity, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	public static DetailData getData(WeShopDetailPageView view) {
		return view.data;
	}

	public static DetailGallery getGallery(WeShopDetailPageView view) {
		return view.gallery;
	}

	/** Whether the gallery's next turn comes from the user rather than from turning by itself. */
	public static void setManualScroll(WeShopDetailPageView view, boolean manual) {
		view.manualScroll = manual;
	}

	public static boolean isReverse(WeShopDetailPageView view) {
		return view.reverse;
	}

	public static void setReverse(WeShopDetailPageView view, boolean reverse) {
		view.reverse = reverse;
	}

	/** The text view that the product's description is loaded into. */
	public static Object getLoadTarget(WeShopDetailPageView view) {
		// Returns descText typed as Object.
		return view.descText;
	}

	public static DetailFetchTask getFetchTask(WeShopDetailPageView view) {
		return view.fetchTask;
	}

	public static void setFetchTask(WeShopDetailPageView view, DetailFetchTask task) {
		view.fetchTask = task;
	}

	public static DetailExtraLoadTask getExtraTask(WeShopDetailPageView view) {
		return view.extraTask;
	}

	public static void setExtraTask(WeShopDetailPageView view, DetailExtraLoadTask task) {
		view.extraTask = task;
	}

	public static boolean isCollapsed(WeShopDetailPageView view) {
		return view.collapsed;
	}

	public static void setCollapsed(WeShopDetailPageView view, boolean collapsed) {
		view.collapsed = collapsed;
	}

	public static boolean isAnimating(WeShopDetailPageView view) {
		return view.animating;
	}

	public static void setAnimating(WeShopDetailPageView view, boolean animating) {
		view.animating = animating;
	}

	public static View getExpandPanel(WeShopDetailPageView view) {
		return view.panel;
	}

	public static View getArrowView(WeShopDetailPageView view) {
		return view.arrow;
	}

	/** Moves the count panel up by delta pixels (down when negative). */
	public static void offsetPanel(WeShopDetailPageView view, int delta) {
		// The panel moves by subtracting delta from its translation. A translation of 300 with a
		// delta of 100 becomes 200, so the panel rises by 100 px.
		view.panel.setTranslationY(view.panel.getTranslationY() - delta);
	}

	public static ActionItem getActionItem(WeShopDetailPageView view) {
		return view.actionItem;
	}

	public static long getSkuId(WeShopDetailPageView view) {
		// This reads data, so it needs bindData to have run.
		return view.data.skuId;
	}

	public static NumberPicker getCountPicker(WeShopDetailPageView view) {
		return view.countPicker;
	}

	public static EditText getCommentInput(WeShopDetailPageView view) {
		return view.sendMessage.getEditText();
	}

	public static InputMethodManager getInputMethodManager(WeShopDetailPageView view) {
		return MySendMessage.getInputMethodManager(view.sendMessage);
	}

	public static ListView getCommentListView(WeShopDetailPageView view) {
		return view.commentList;
	}

	public static DetailCommentListAdapter getCommentAdapter(WeShopDetailPageView view) {
		return view.commentAdapter;
	}

	public static void setCommentAdapter(WeShopDetailPageView view, DetailCommentListAdapter adapter) {
		view.commentAdapter = adapter;
	}

	/** The comment list, which shows while there are comments. */
	public static View getCommentContent(WeShopDetailPageView view) {
		// Returns the same view as getCommentListView, typed as a plain View.
		return view.commentList;
	}

	public static View getEmptyView(WeShopDetailPageView view) {
		return view.emptyView;
	}

	public static TextView getEmptyText(WeShopDetailPageView view) {
		return view.emptyText;
	}

	public static String getReplyPrefix(WeShopDetailPageView view) {
		return view.replyPrefix;
	}

	public static void setReplyPrefix(WeShopDetailPageView view, String prefix) {
		view.replyPrefix = prefix;
	}

	/** The user that the comment being written answers. */
	public static long getReplyUserId(WeShopDetailPageView view) {
		return view.replyUserId;
	}

	public static void setReplyUserId(WeShopDetailPageView view, long id) {
		view.replyUserId = id;
	}

	/** The comment that the comment being written answers. */
	public static long getReplyCommentId(WeShopDetailPageView view) {
		return view.replyCommentId;
	}

	public static void setReplyCommentId(WeShopDetailPageView view, long id) {
		view.replyCommentId = id;
	}

	public static boolean isCommentTab(WeShopDetailPageView view) {
		// This is true only after setTab(2).
		return view.tab == 2;
	}

	public static Spinner getTabSpinner(WeShopDetailPageView view) {
		return view.tabSpinner;
	}

	public static ImageView getBanner(WeShopDetailPageView view) {
		return view.banner;
	}
}
