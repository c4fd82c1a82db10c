/*
 * Exercises the map screens and nearby-shop screens against StubServer's "maps" data and routes.
 * setUp enables the network provider with a last known fix at 30.27, 120.15, which the locate
 * tests expect the maps to move to. tearDown reinstalls MapsRoutes, so routes a test replaced do
 * not leak into later tests. Screens are opened by passing an entry of the data's "actions" array
 * to ActionLauncher, popping the intent it starts and building that activity. Tests then read
 * internal state through static accessors on the view classes and use waitFor for the asynchronous
 * loads.
 */
package cn.ralrotra.client3104161;

import static cn.ralrotra.client3104161.AppHelper.texts;
import static cn.ralrotra.client3104161.AppHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.google.android.gms.maps.GoogleMap;

import cn.ralrotra.client3104161.view.CListGMapView;
import cn.ralrotra.client3104161.view.CListMapView;
import cn.ralrotra.client3104161.view.WeShopAroundView;
import server.MapsRoutes;
import server.StubServer;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.MapItem;
import unnamed.NetworkObject;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {
	@Rule
	public final TestRule settle = AppHelper.settle();
	/**
	 * Application and its LocationManager shared by setUp and the tests; the manager's shadow
	 * controls which providers are on and which fix is last known.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private final LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

	@Before
	public void setUp() throws Exception {
		AppHelper.startServer();
		StubServer.route("/app/AppConfig", q -> StubServer.ok(StubServer.data("home")));
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(30.27);
		here.setLongitude(120.15);
		here.setTime(System.currentTimeMillis());
		// Enabling the provider and setting a last known fix lets location lookups return 30.27,
		// 120.15 without any live update being simulated.
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
	}

	@After
	public void tearDown() {
		MapsRoutes.install();
	}

	/** Opens the stand-in's map action at index as a tap on it would. */
	private Activity open(int index) throws Exception {
		// The index selects an entry of the "maps" data's "actions" array; the activity that
		// ActionLauncher starts for it is popped and built.
		ActionLauncher.launch(app, new ActionItem(new NetworkObject(StubServer.data("maps").getJSONArray("actions").getJSONObject(index))), null);
		return build(nextStarted());
	}

	private Activity build(Intent intent) throws Exception {
		// Resolves the class named in the intent, so BaseActivity, MapCardActivity, CListGMapView
		// or any other target is built with the same intent and extras the app produced.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	private Intent nextStarted() {
		return shadowOf((android.app.Application) app).getNextStartedActivity();
	}

	private View content(Activity activity) {
		// The screen's own view is the first child the activity placed in base_container.
		return ((ViewGroup) activity.findViewById(R.id.base_container)).getChildAt(0);
	}

	private void tap(MapView map, GeoPoint point) {
		// Converts the geo point to screen pixels. The down and up events share one timestamp and
		// sit 4 pixels above that pixel. Idling afterwards runs handlers the tap posted before the
		// test asserts.
		Point p = map.toPixels(point);
		long now = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y - 4, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p.x, p.y - 4, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private CListMapView listMap() throws Exception {
		// Action 0 is the list map. Its overlay is built only after the list data loads, so the
		// helper waits for it.
		CListMapView view = (CListMapView) content(open(0));
		waitFor(() -> CListMapView.getOverlay(view) != null);
		return view;
	}

	@Test
	public void listMapShowsMarkersTitlesAndOpensOnSecondTap() throws Exception {
		CListMapView view = listMap();
		// Three entries, the second without a position: two markers.
		assertEquals(2, CListMapView.getOverlayItems(view).size());
		MapView map = CListMapView.getMapView();
		// The first tap on a marker only opens the popup with that marker's title and starts
		// nothing. A second tap on the same marker starts its action.
		tap(map, CListMapView.getOverlayItems(view).get(1).getPoint());
		assertEquals(View.VISIBLE, CListMapView.getPopupView().getVisibility());
		assertEquals("湖滨步行街", ((TextView) CListMapView.getPopupView().findViewById(R.id.bubbletitle)).getText().toString());
		assertEquals(null, nextStarted());
		tap(map, CListMapView.getOverlayItems(view).get(1).getPoint());
		assertEquals("湖滨资讯", ((ActionItem) nextStarted().getSerializableExtra("ActionItem")).title);

		// Tapping another marker switches the popup's title. A tap at GeoPoint(0,0), far from both
		// markers, hides the popup.
		tap(map, CListMapView.getOverlayItems(view).get(0).getPoint());
		assertEquals("西湖银泰", ((TextView) CListMapView.getPopupView().findViewById(R.id.bubbletitle)).getText().toString());
		tap(map, new GeoPoint(0, 0));
		assertEquals(View.GONE, CListMapView.getPopupView().getVisibility());
		// This marker carries a place instead of an action, so its second tap opens
		// MapCardActivity with the place as a MapItem.Location extra.
		tap(map, CListMapView.getOverlayItems(view).get(0).getPoint());
		tap(map, CListMapView.getOverlayItems(view).get(0).getPoint());
		Intent card = nextStarted();
		assertEquals(MapCardActivity.class.getName(), card.getComponent().getClassName());
		assertEquals("0571-87001234", ((MapItem.Location) card.getSerializableExtra("mapitem")).phone);
	}

	@Test
	public void locateMovesTheMapToTheDeviceAndStopsOnTheSecondTap() throws Exception {
		CListMapView view = listMap();
		View button = CListMapView.getLocateButton(view);
		button.performClick();
		// Map centres are in microdegrees: 30.27 becomes 30270000 and 120.15 becomes 120150000.
		// The test waits because centring happens once the location client reports a fix.
		waitFor(() -> CListMapView.getMapView().getMapCenter().getLatitudeE6() == 30270000);
		assertEquals(120150000, CListMapView.getMapView().getMapCenter().getLongitudeE6());
		assertTrue(CListMapView.getLocationClient(view).isStarted());
		// The button's background resource shows the on or off state. The second click stops the
		// location client and switches the background back.
		assertEquals(R.drawable.map_loc_on_normal, shadowOf(button.getBackground()).getCreatedFromResId());
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(CListMapView.getLocationClient(view).isStarted());
		assertEquals(R.drawable.map_loc_off_normal, shadowOf(button.getBackground()).getCreatedFromResId());
	}

	@Test
	public void googleMapShowsMarkersAndLocatesOrAsksForLocationSettings() throws Exception {
		// Action 1 opens the Google map variant, whose activity is itself the CListGMapView.
		CListGMapView activity = (CListGMapView) open(1);
		GoogleMap map = CListGMapView.getMap(activity);
		waitFor(() -> map.getMarkers().size() == 2);
		CListGMapView.getLocationButton(activity).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(map.isMyLocationEnabled());
		// With a last known fix, switching location on moves the camera to that latitude at zoom
		// 14. The next click switches the layer off again.
		assertEquals(30.27, map.getCameraPosition().target.latitude, 1e-9);
		assertEquals(14.0f, map.getCameraPosition().zoom, 0);
		CListGMapView.getLocationButton(activity).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(map.isMyLocationEnabled());
		// No position fixed yet: the layer turns on and the camera stays.
		shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
		CListGMapView.getLocationButton(activity).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(map.isMyLocationEnabled());
		// Turns the layer back off so the following click starts from the off state.
		CListGMapView.getLocationButton(activity).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// With both the network and GPS providers disabled, a click starts the system location
		// source settings instead.
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		CListGMapView.getLocationButton(activity).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", nextStarted().getAction());
	}

	@Test
	public void mapCardShowsThePlaceAndDialsItsPhone() throws Exception {
		// Action 3 opens a map card directly. Its address and description load asynchronously into
		// container, hence the wait.
		MapCardActivity card = (MapCardActivity) open(3);
		waitFor(() -> texts(card.container).contains("杭州市上城区延安路98号"));
		assertTrue(texts(card.container).contains("综合购物中心，营业至22:00"));
		assertEquals("西湖银泰", card.titleView.getText().toString());
		// Image view found by a literal id; its drawable is set once the image has loaded.
		waitFor(() -> ((android.widget.ImageView) card.findViewById(2131362080)).getDrawable() != null);
		// The phone row starts ACTION_DIAL with a tel: URI.
		MapCardActivity.getPhoneLayout(card).performClick();
		Intent dial = nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0571-87001234", dial.getDataString());
	}

	private WeShopAroundView nearbyFromHome() throws Exception {
		// Builds the home screen, clicks every grid cell whose texts include the nearby-shops
		// label, and returns the WeShopAroundView of the first activity those clicks started.
		main home = Robolectric.buildActivity(main.class).setup().get();
		GridView grid = (GridView) home.findViewById(R.id.main_grid);
		waitFor(() -> grid.getChildCount() > 0);
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (texts(grid.getChildAt(i)).contains("附近商家")) {
				grid.getChildAt(i).performClick();
			}
		}
		return (WeShopAroundView) content(build(nextStarted()));
	}

	private int shopCount(WeShopAroundView view) {
		ListView list = WeShopAroundView.getShopListView(view);
		// Returns -1 while no adapter is set, so "not loaded yet" is distinct from an empty list.
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
	}

	@Test
	public void nearbyShopsPageSearchAndFilterByArea() throws Exception {
		WeShopAroundView view = nearbyFromHome();
		// The first page holds 10 shops, and the screen title comes from the opened item.
		waitFor(() -> shopCount(view) == 10);
		assertEquals("附近美食", WeShopAroundView.getActivity(view).titleView.getText().toString());
		ListView list = WeShopAroundView.getShopListView(view);
		// Laying out the list gives it a size, so setSelection(9) actually reaches the last row.
		// Reaching the end loads the next page and brings the count to 12.
		list.layout(0, 0, 480, 400);
		list.setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();
		waitFor(() -> shopCount(view) == 12);

		WeShopAroundView.getSearchEdit(view).setText("咖啡");
		// A search through the editor's search action replaces the list with its matches.
		WeShopAroundView.getSearchEdit(view).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The emptied list lays out (the keyboard going) before the search's page comes.
		list.layout(0, 0, 480, 300);
		waitFor(() -> shopCount(view) == 2);
		assertEquals("咖啡时光", ((unnamed.ShopInfo) list.getAdapter().getItem(0)).name);
		// Clearing the text, with no editor action, brings back the unfiltered first page of 10,
		// so the view also reacts to text changes.
		WeShopAroundView.getSearchEdit(view).setText("");
		waitFor(() -> shopCount(view) == 10);

		// The area label opens a popup whose content view is the list of areas. Picking position 1
		// filters the list to 6 shops, renames the label and dismisses the popup.
		WeShopAroundView.getAreaText(view).performClick();
		ListView areas = (ListView) WeShopAroundView.getAreaPopup().getContentView();
		areas.performItemClick(null, 1, 1);
		waitFor(() -> shopCount(view) == 6);
		assertEquals("西湖区", WeShopAroundView.getAreaText(view).getText().toString());
		assertFalse(WeShopAroundView.getAreaPopup().isShowing());
	}

	@Test
	public void shopDetailShowsAndDials() throws Exception {
		WeShopAroundView view = nearbyFromHome();
		waitFor(() -> shopCount(view) == 10);
		ListView list = WeShopAroundView.getShopListView(view);
		// Clicking row position 2 starts the shop detail asynchronously, hence the peek-based
		// wait.
		list.performItemClick(null, 2, 2);
		waitFor(() -> shadowOf((android.app.Application) app).peekNextStartedActivity() != null);
		Activity detail = build(nextStarted());
		shadowOf(Looper.getMainLooper()).idle();
		// The detail shows the name, the hours placeholder, the address, the description and the
		// discount marker, and the title bar shows the name.
		assertTrue(texts(content(detail)).containsAll(java.util.Arrays.asList("绿茶餐厅", "营业时间: 暂无", "龙井路83号", "创意杭帮菜", "折")));
		assertEquals("绿茶餐厅", ((BaseActivity) detail).titleView.getText().toString());
		detail.findViewById(R.id.around_detail_phone).performClick();
		assertEquals("tel:0571-87888022", nextStarted().getDataString());
	}

	@Test
	public void anUnknownShopTellsTheFetchFailed() throws Exception {
		// A bare BaseActivity hosts the launch. Action 4's item with id 99 must end in the
		// member_fetch_fail toast and start nothing.
		BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem item = new ActionItem(new NetworkObject(StubServer.data("maps").getJSONArray("actions").getJSONObject(4)));
		item.id = 99;
		ActionLauncher.launch(home, item, null);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().equals(home.getString(R.string.member_fetch_fail)));
		assertEquals(null, nextStarted());
	}

	@Test
	public void aFailedPageShowsTheReasonAndTheListCanLoadAgain() throws Exception {
		// A route answering through StubServer.fail carries a message that the app shows verbatim
		// in an alert, and loading must be cleared afterwards.
		StubServer.route("/weshop/shoploc/WsLocList", q -> StubServer.fail("服务繁忙"));
		WeShopAroundView view = (WeShopAroundView) content(open(2));
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("服务繁忙", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(WeShopAroundView.isLoading(view));
		// A throwing route shows the generic member_fetch_fail text instead. Reinstalling the
		// routes and searching again then loads one shop, so a failed load leaves the list able to
		// reload.
		StubServer.route("/weshop/shoploc/WsLocList", q -> {
			throw new Exception("down");
		});
		WeShopAroundView.getSearchEdit(view).setText("知味");
		WeShopAroundView.getSearchEdit(view).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> app.getString(R.string.member_fetch_fail).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		assertFalse(WeShopAroundView.isLoading(view));
		MapsRoutes.install();
		WeShopAroundView.getSearchEdit(view).setText("知味");
		WeShopAroundView.getSearchEdit(view).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> shopCount(view) == 1);
	}

	@Test
	public void aReusedShopRowShowsOnlyItsOwnShop() throws Exception {
		// Two shops on a single page, so no further page is requested. The first is complete, with
		// an image served on the stub's port and discountType 1; the second has only an id.
		JSONArray shops = new JSONArray().put(new JSONObject().put("id", 1).put("name", "知味观").put("address", "仁和路83号")
				.put("imageUrl", "http://127.0.0.1:" + StubServer.port() + "/images/shop1.png").put("discountType", 1)).put(new JSONObject().put("id", 2));
		StubServer.route("/weshop/shoploc/WsLocList", q -> StubServer.ok(new JSONObject().put("shops", shops)
				.put("pageInfo", new JSONObject().put("pageIndex", 1).put("pageCount", 1))));
		WeShopAroundView view = (WeShopAroundView) content(open(2));
		waitFor(() -> shopCount(view) == 2);
		ListView list = WeShopAroundView.getShopListView(view);
		// Renders row 0 directly and waits for its image to arrive.
		View row = list.getAdapter().getView(0, null, list);
		ImageView photo = row.findViewById(R.id.areas_image);
		waitFor(() -> photo.getDrawable() != null);
		// Recycling that row for the id-only shop must return the same view. After idle runs any
		// pending image callback, the row must show only the hours placeholder and no image, so
		// nothing from the first shop remains.
		assertSame(row, list.getAdapter().getView(1, row, list));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(java.util.List.of("营业时间: 暂无"), texts(row));
		assertNull(photo.getDrawable());
		// Rendering the first shop into the same row again restores all four texts.
		list.getAdapter().getView(0, row, list);
		assertEquals(java.util.List.of("知味观", "营业时间: 暂无", "仁和路83号", "折"), texts(row));
	}
}
