/*
 * Hosts the screen of one action: onCreate inflates the base layout, reads the "ActionItem" and
 * "InnerItem" extras, sets the title, builds the tab bar when the InnerItem carries a group, and
 * then placeView fills the container. placeView checks the intent's extras and the action type in
 * a fixed order, and the first match wins: it adds one view, hands off to the album screen, or
 * leaves the container empty. The hosted views talk back through public fields and lists: result
 * and state listeners, resume and destroy callbacks, the pause helper, the state restorer, the
 * menu binder, and the applyResult overloads, which retitle the header. selectItem switches tabs
 * by launching the chosen item as a new screen; scrollStep moves the tab marker, and while
 * setAnimating's flag is set, further switches are ignored. onPostCreate lays the slide menu over
 * everything built before it.
 */
package cn.ralrotra.client3104161;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3104161.component.LayoutRelative;
import cn.ralrotra.client3104161.view.CListFullView;
import cn.ralrotra.client3104161.view.CListGridImgTxtView;
import cn.ralrotra.client3104161.view.CListGridView;
import cn.ralrotra.client3104161.view.CListView;
import cn.ralrotra.client3104161.view.CShakeView;
import cn.ralrotra.client3104161.view.MListView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActivityIndexClickListener;
import unnamed.ActivityResultListener;
import unnamed.ActivityTouchListener;
import unnamed.ChunkedProgressTask;
import unnamed.FormStateListener;
import unnamed.ImageLoader;
import unnamed.InnerItem;
import unnamed.TitledLayout;

/**
 * The screen that actions open: a title, the tabs of the group the action came from, and the
 * action's view in the container.
 */
public class BaseActivity extends Activity {
	/**
	 * Holds the action's view; placeView adds into it, and its touch listener is set in onCreate.
	 */
	public LayoutRelative container;
	public TextView titleView;
	public ImageLoader imageLoader;
	/**
	 * Null when the intent has no "ActionItem" extra, so every type-based branch in placeView
	 * tests it first.
	 */
	public ActionItem actionItem;
	/**
	 * Null without the "InnerItem" extra; tabs appear only when it is present and carries a group.
	 */
	public InnerItem innerItem;
	/**
	 * Hosted views add themselves here; onActivityResult walks a copy, so a listener may remove
	 * itself during the callback.
	 */
	public final ArrayList<ActivityResultListener> resultListeners = new ArrayList<ActivityResultListener>();
	/**
	 * Each listener writes into the outgoing bundle in onSaveInstanceState.
	 */
	public final ArrayList<FormStateListener> stateListeners = new ArrayList<FormStateListener>();
	private LinearLayout tabs;
	private View tabIndicator;
	/**
	 * Index within the group of the tab this screen shows; selectItem compares against it and
	 * updates it.
	 */
	private int selectedIndex;
	/**
	 * Written only through setAnimating; while true, selectItem returns at once.
	 */
	private boolean animating;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.appManager.register(this);
		imageLoader = new ImageLoader(this);
		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.base);
		titleView = (TextView) findViewById(R.id.base_title);
		container = (LayoutRelative) findViewById(R.id.base_container);
		tabs = (LinearLayout) findViewById(R.id.base_tabs);
		tabIndicator = findViewById(R.id.base_tab_indicator);
		container.setOnTouchListener(new ActivityTouchListener(this));
		// A missing extra gives null here; the code below checks for that before using either
		// item.
		actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		innerItem = (InnerItem) getIntent().getSerializableExtra("InnerItem");
		// This title can be replaced later by placeView (type 200003) or by an applyResult call
		// once data loads.
		if (actionItem != null) {
			setHeader(actionItem.title, null);
		}
		if (innerItem != null && innerItem.group != null) {
			showTabs();
		}
		// Runs after the header and tabs exist, so a branch that retitles the screen overrides the
		// action's title.
		placeView(getIntent());
	}

	/** Places the view that the intent's extras name in the container. */
	private void placeView(Intent intent) {
		// The branches mix extra-based and type-based tests, so order decides the view. For
		// example, an intent with "WeShopItemInfo" and actionType 221 gets the detail page, not
		// the comment list.
		if (intent.hasExtra("WeShopItemInfo")) {
			cn.ralrotra.client3104161.view.WeShopDetailPageView view = new cn.ralrotra.client3104161.view.WeShopDetailPageView(this);
			container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			view.bindData(this, actionItem, (unnamed.DetailData) intent.getSerializableExtra("WeShopItemInfo"));
			return;
		}
		if (actionItem != null && (actionItem.actionType == 221 || actionItem.actionType == 222)) { container.addView(new cn.ralrotra.client3104161.view.WeShopCommentListView(this), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); return; }
		// With type 6002 but no "ApiFormShowList" extra, getSerializableExtra yields null, and
		// that null is what bind receives.
		if (intent.hasExtra("ApiFormShowList") || (actionItem != null && actionItem.actionType == 6002)) {
			cn.ralrotra.client3104161.view.ActionView form = new cn.ralrotra.client3104161.view.ActionView(this);
			container.addView(form, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			form.bind(this, actionItem, (unnamed.ActionResponse) intent.getSerializableExtra("ApiFormShowList"), 0);
			return;
		}
		if (intent.hasExtra("AroundShopDetail")) { cn.ralrotra.client3104161.view.WeShopAroundDetailView detail = new cn.ralrotra.client3104161.view.WeShopAroundDetailView(this); detail.setData(this, (unnamed.AroundDetailInfo) intent.getSerializableExtra("AroundShopDetail")); container.addView(detail, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); return; }
		if (actionItem != null && actionItem.actionType == 7007) { container.addView(new cn.ralrotra.client3104161.view.CListMapView(this), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); return; }
		if (actionItem != null && actionItem.actionType == 280) { container.addView(new cn.ralrotra.client3104161.view.WeShopAroundView(this), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); return; }
		if (intent.hasExtra("ShopHomeIndex")) {
			cn.ralrotra.client3104161.view.WeShopShopHomeView view = new cn.ralrotra.client3104161.view.WeShopShopHomeView(this);
			container.addView(view, new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			view.bindShopHome(this, actionItem, (unnamed.ShopHomeResult) intent.getSerializableExtra("ShopHomeIndex"));
			return;
		}
		if (intent.hasExtra("FriendDynamicList")) {
			cn.ralrotra.client3104161.view.WeShopFriendDynamicView view = new cn.ralrotra.client3104161.view.WeShopFriendDynamicView(this);
			container.addView(view, new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			view.bind(this, (unnamed.FriendDynamicList) intent.getSerializableExtra("FriendDynamicList"));
			return;
		}
		if (actionItem != null && actionItem.actionType == 200012) { container.addView(new cn.ralrotra.client3104161.view.WeShopMessageHistroyListView(this), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); return; }
		if (actionItem != null && actionItem.actionType == 200007) { container.addView(new cn.ralrotra.client3104161.view.WeShopAlbumView(this), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); return; }
		if (actionItem != null && actionItem.actionType == 236) { container.addView(new cn.ralrotra.client3104161.view.WeShopEvaluationView(this), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); return; }
		if (actionItem != null && actionItem.actionType == 230) { container.addView(new cn.ralrotra.client3104161.view.WeShopOrderSubmitView(this), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); return; }
		if (actionItem != null && actionItem.actionType == 231) { container.addView(new cn.ralrotra.client3104161.view.WeShopOrderCartView(this), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); return; }
		if (actionItem != null && actionItem.actionType == 210) { container.addView(new cn.ralrotra.client3104161.view.WeShopReceiverAddressMgtView(this), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); return; }
		if (actionItem != null && (actionItem.actionType == 211 || actionItem.actionType == 213)) { container.addView(new cn.ralrotra.client3104161.view.WeShopReceiverAddressAddView(this), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); return; }
		if (actionItem != null && actionItem.actionType == 200004) { container.addView(new cn.ralrotra.client3104161.view.WeShopReceiverAddressDetailView(this), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); return; }
		if (actionItem != null && actionItem.actionType == 200005) { container.addView(new cn.ralrotra.client3104161.view.WeShopSelectCityView(this), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); return; }
		// Type 7001 gives CListView, 7002 CListFullView, 7003 CListGridView, 7004
		// CListGridImgTxtView and 7005 MListView. Any other value gives CShakeView, including 0,
		// the default when the extra is not an int. For example, 7006 gives CShakeView.
		if (intent.hasExtra("ListView")) {
			int type = intent.getIntExtra("ListView", 0);
			container.addView(type == 7001 ? new CListView(this) : type == 7002 ? new CListFullView(this) : type == 7003 ? new CListGridView(this)
					: type == 7004 ? new CListGridImgTxtView(this) : type == 7005 ? new MListView(this) : new CShakeView(this), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return;
		}
		if (intent.hasExtra("HomePage")) {
			cn.ralrotra.client3104161.view.WeShopPersonalCenterView view = new cn.ralrotra.client3104161.view.WeShopPersonalCenterView(this);
			container.addView(view, new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			view.bindData(this, actionItem, (unnamed.HomePageData) intent.getSerializableExtra("HomePage"));
			return;
		}
		if (intent.hasExtra("UserInfo")) {
			cn.ralrotra.client3104161.view.WeShopUserInfoView view = new cn.ralrotra.client3104161.view.WeShopUserInfoView(this);
			container.addView(view, new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			view.bind(this, (unnamed.UserInfoResult) intent.getSerializableExtra("UserInfo"), intent.getStringExtra("PlusParams"));
			return;
		}
		if (intent.hasExtra("PhoneLogin")) {
			cn.ralrotra.client3104161.view.WeShopLoginView view = new cn.ralrotra.client3104161.view.WeShopLoginView(this);
			container.addView(view, new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			view.bind(this);
			return;
		}
		if (actionItem != null && actionItem.actionType == 200003) { // a buy's result: the buyer's orders, titled by whether it went through
			// Set before the order view on the next branch is created, since that branch also
			// matches 200003.
			actionItem.actionParam = "FilterType=0";
			// "buyok" defaults to false, so a missing extra picks the unpaid title; the title is
			// also stored back into actionItem.title.
			setHeader(actionItem.title = getString(intent.getBooleanExtra("buyok", false) ? R.string.buy_result_ok : R.string.buy_result_unpaid), null);
		}
		if (actionItem != null && (actionItem.actionType == 232 || actionItem.actionType == 200003)) { container.addView(new cn.ralrotra.client3104161.view.WeShopMyOrderView(this), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); return; }
		if (actionItem != null && actionItem.actionType == 234) { container.addView(new cn.ralrotra.client3104161.view.WeShopLogisticView(this), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); return; }
		if (intent.hasExtra("OrderData")) { container.addView(new cn.ralrotra.client3104161.view.WeShopOrderDetailPage(this, (unnamed.OrderData) intent.getSerializableExtra("OrderData")), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); return; }
		if (intent.hasExtra("Pictures")) { // 200002: the pictures, shown in the album
			java.util.ArrayList<String> pictures = (java.util.ArrayList<String>) intent.getSerializableExtra("Pictures");
			// The album takes a String array under "piclist"; this screen then finishes, so back
			// skips the empty host.
			startActivity(new Intent(this, AlbumActivity.class).putExtra("piclist", pictures.toArray(new String[0])));
			finish();
			return;
		}
		if (intent.hasExtra("ReaderView")) {
			// 8001 gives the content view, 8003 the person page and 8004 the detail page. Anything
			// else opens the inner web view, fed actionItem.data when the type is 10 and
			// actionItem.actionParam otherwise. For example, type 0 loads actionParam.
			int type = intent.getIntExtra("ReaderView", 0);
			container.addView(type == 8001 ? new cn.ralrotra.client3104161.view.ContentShowView(this, actionItem)
					: type == 8003 ? new cn.ralrotra.client3104161.view.PersonDetailPageView(this, actionItem)
					: type == 8004 ? new cn.ralrotra.client3104161.view.WeiboDetailPageView(this, actionItem)
					: new cn.ralrotra.client3104161.view.InnerWebView(this, type == 10 ? actionItem.data : actionItem.actionParam), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return;
		}
		// The last branch; when nothing matches, the container stays empty.
		if (intent.hasExtra("ModulePage")) {
			cn.ralrotra.client3104161.view.ModulePageView view = new cn.ralrotra.client3104161.view.ModulePageView(this);
			container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			view.bindPage(this, actionItem, (unnamed.ModulePage) intent.getSerializableExtra("ModulePage"));
			return;
		}
	}

	/** One tab for each item of the group, each title on one line (the bar scrolls when they are too wide); the one this screen shows is marked. */
	private void showTabs() {
		ArrayList<ActionItem> items = innerItem.group.items;
		// The index travels in innerItem.data; anything that is not an Integer marks the first
		// tab.
		selectedIndex = innerItem.data instanceof Integer ? (Integer) innerItem.data : 0;
		for (int i = 0; i < items.size(); i++) {
			TitledLayout tab = new TitledLayout(this, this);
			tab.titleText.setText(items.get(i).title);
			tab.titleText.setSingleLine();
			// INVISIBLE rather than GONE keeps the icon's space, so every tab lays out at the same
			// height.
			tab.iconView.setVisibility(i == selectedIndex ? View.VISIBLE : View.INVISIBLE);
			tab.setOnClickListener(new ActivityIndexClickListener(this, i));
			// Zero width with weight 1 gives every tab an equal share, which selectItem's width
			// arithmetic relies on.
			tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		tabs.setVisibility(View.VISIBLE);
		tabIndicator.setVisibility(View.VISIBLE);
		// Widths are known only after layout, hence the post instead of measuring here.
		tabs.post(new Runnable() { // once the tabs are laid out (all as wide): the marker under the open one, in sight
			public void run() {
				View tab = tabs.getChildAt(selectedIndex);
				// Centres the marker under the tab. For example, a tab at left 200 and 100 wide,
				// with a 40-wide marker, gives 200 + (100 - 40) / 2 = 230.
				tabIndicator.setTranslationX(tab.getLeft() + (tab.getWidth() - tabIndicator.getWidth()) / 2);
				// Asks the enclosing scroll view to bring the whole tab into sight.
				tab.requestRectangleOnScreen(new android.graphics.Rect(0, 0, tab.getWidth(), tab.getHeight()));
			}
		});
	}

	/**
	 * Sets the title and replaces whatever sat in the header's right slot; rightView must be a
	 * View, because it is cast.
	 */
	public void setHeader(String title, Object rightView) {
		titleView.setText(title);
		LinearLayout right = (LinearLayout) findViewById(R.id.base_header_right);
		// Cleared on every call, so repeated calls never stack buttons; a null rightView leaves
		// the slot empty.
		right.removeAllViews();
		if (rightView != null) {
			right.addView((View) rightView);
		}
	}

	/** Opens the group's item at index in place of this one, the marker sliding there first. */
	public void selectItem(int index, boolean animate) {
		// Ignored while the marker is moving and for a tap on the open tab.
		if (animating || index == selectedIndex) {
			return;
		}
		// Equal tab width; Math.max(1, …) avoids dividing by zero when there are no tabs. For
		// example, 480 pixels over 4 tabs gives 120.
		int width = tabs.getWidth() / Math.max(1, tabs.getChildCount());
		if (animate && width > 0) {
			// Passes the distance in pixels and a signed step of 10. For example, going from tab 0
			// to tab 2 at width 120 sends {240, 10}, and going back sends {240, -10}.
			new ChunkedProgressTask(this).execute(new Integer[] { Math.abs(index - selectedIndex) * width, index > selectedIndex ? 10 : -10 });
		}
		// Updated before launching, so another tap on the same index is ignored by the guard
		// above.
		selectedIndex = index;
		ActionItem item = innerItem.group.items.get(index);
		// The new screen gets the same group and the chosen index, from which its own tab bar is
		// built.
		ActionLauncher.launch(this, item, new InnerItem(true, innerItem.group, index));
		// Unless the item keeps history, this screen closes, so switching tabs does not pile
		// screens on the back stack.
		if (!item.keepHistory) {
			finish();
		}
	}

	/** A touch on the screen's content closes the keyboard. */
	public void onScreenTouched() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(container.getWindowToken(), 0);
	}

	public static void setAnimating(BaseActivity activity, boolean animating) {
		activity.animating = animating;
	}

	/**
	 * Adds step to the marker's current offset; repeated calls with 10 or -10 move it a step at a
	 * time.
	 */
	public static void scrollStep(BaseActivity activity, int step) {
		activity.tabIndicator.setTranslationX(activity.tabIndicator.getTranslationX() + step);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Iterates a copy, so listeners added or removed inside a callback do not disturb the
		// loop.
		for (ActivityResultListener listener : new ArrayList<ActivityResultListener>(resultListeners)) {
			listener.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		for (FormStateListener listener : stateListeners) {
			listener.saveState(state);
		}
	}

	/** The picture that image views show until theirs arrives; none when null. */
	public android.graphics.Bitmap defaultImage;

	/** A loaded list names the screen's title. */
	public void applyResult(unnamed.ListResult result) {
		// An empty title keeps the current one; equals is called on result.title, so the title
		// must not be null.
		if (!result.title.equals("")) {
			setHeader(result.title, null);
		}
	}

	/** The state the activity was re-created with; a form built after it refills from it. */
	public Bundle savedState;

	@Override
	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
		// Android calls this after onCreate and onStart, so views built in onCreate see savedState
		// only afterwards, or through stateRestorer.
		savedState = state;
		if (stateRestorer != null) {
			stateRestorer.restoreState(state);
		}
	}

	/** The reader's options menu, when this screen shows the reader. */
	public unnamed.ContentShowMenuBinder menuBinder;

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		// With a binder set, the reader fills the menu and true makes it show; otherwise the
		// platform default applies.
		if (menuBinder != null) {
			menuBinder.bindMenu(menu);
			return true;
		}
		return super.onCreateOptionsMenu(menu);
	}

	/** A loaded article names the screen's title. */
	public void applyResult(unnamed.ContentShowInfo result) {
		if (!result.title.equals("")) {
			setHeader(result.title, null);
		}
	}

	/** A loaded person's or weibo's page names the screen's title. */
	public void applyResult(unnamed.DetailResult result) {
		if (!result.title.equals("")) {
			setHeader(result.title, null);
		}
	}
	/** What the screen's views run as it resumes, pauses, gets its saved state back and closes. */
	public final ArrayList<unnamed.ActionCallback> resumeCallbacks = new ArrayList<unnamed.ActionCallback>();
	public final ArrayList<unnamed.OnDestroyCallback> destroyCallbacks = new ArrayList<unnamed.OnDestroyCallback>();
	public unnamed.CListMapPauseHelper pauseHelper;
	public unnamed.CListMapStateRestorer stateRestorer;

	@Override
	protected void onResume() {
		// Runs on every resume, including the first one right after creation, so each registered
		// view refreshes then.
		super.onResume();
		for (unnamed.ActionCallback callback : resumeCallbacks) {
			callback.onRefresh();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only the single registered helper is paused; nothing is done when none is set.
		if (pauseHelper != null) {
			pauseHelper.pause();
		}
	}

	@Override
	protected void onDestroy() {
		// The views' clean-up runs before super.onDestroy, while the activity is still intact.
		for (unnamed.OnDestroyCallback callback : destroyCallbacks) {
			callback.onDestroy();
		}
		super.onDestroy();
	}

	/** The slide menu over the screen, with the menu rows of the home configuration. */
	public cn.ralrotra.client3104161.view.BaseMenuBar menuBar;

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Built after onCreate has finished, including a subclass's onCreate, so addContentView
		// layers it above all the content. The title falls back to "" when there is no action, and
		// a menu click finishes this screen.
		menuBar = new cn.ralrotra.client3104161.view.BaseMenuBar(this, unnamed.HomeConfig.menus, actionItem != null ? actionItem.title : "",
				new cn.ralrotra.client3104161.view.BaseMenuBar.MenuCallback() {
					public void onMenuClick() {
						finish();
					}
				});
		addContentView(menuBar, new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	/** The screen's width in pixels. */
	public int screenWidth = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;

	/** A popup that the screen shows over its content; a touch on the content hides it. */
	public android.widget.PopupWindow popup = new android.widget.PopupWindow();

	public void hidePopup() {
		// dismiss runs only when the popup is showing, so calling this at any time is harmless.
		if (popup.isShowing()) {
			popup.dismiss();
		}
	}
}
