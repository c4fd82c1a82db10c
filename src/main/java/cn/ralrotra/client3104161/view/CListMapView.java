/*
 * Places a module's entries as markers on a Baidu map. The first page of entries is fetched on a
 * worker thread, and `MapInitTask` then builds the map on the UI thread. The view registers
 * resume, pause, save-state, restore and destroy handlers with its activity, so the map follows
 * the activity's lifecycle. The locate button switches location tracking through `LocationClient`,
 * whose fixes reach `MapLocationListener`. `mapView` and `popupView` are static, so a newly built
 * view replaces the map that earlier ones saw.
 */
package cn.ralrotra.client3104161.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.MyApplication;
import cn.ralrotra.client3104161.R;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.CListMapPauseHelper;
import unnamed.CListMapStateRestorer;
import unnamed.GeneralNetworkListener;
import unnamed.ListResult;
import unnamed.MapLocationListener;
import unnamed.LocationToggleListener;
import unnamed.MapDestroyListener;
import unnamed.MapInitTask;
import unnamed.MapResumeListener;
import unnamed.MapSaveStateListener;
import unnamed.PoiOverlay;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;

/**
 * A module's entries as markers on a map: a tap shows an entry's title, a second tap opens it. The
 * locate button follows the device's position until it is tapped again.
 */
public class CListMapView extends RelativeLayout {
	/**
	 * Static and reassigned by each constructor, so every accessor reads the map of the newest
	 * view.
	 */
	private static MapView mapView;
	private static View popupView;
	private final BaseActivity activity;
	private final LocationData locationData = new LocationData();
	private final MyLocationOverlay locationOverlay;
	private final LocationClient locationClient;
	private final ArrayList<OverlayItem> overlayItems = new ArrayList<OverlayItem>();
	private final Button locateButton;
	private ListResult result;
	private PoiOverlay overlay;
	/**
	 * -1 means no marker is selected; a first tap on a marker is expected to set it.
	 */
	private int selectedIndex = -1;
	private boolean locating;

	/** Message 1: a move of the map has ended. */
	private final Handler uiHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// Other message codes are ignored.
				mapView.refresh();
			}
		}
	};

	private final Runnable loadTask = new Runnable() {
		public void run() {
			try {
				// Only page 1 is fetched; the map never asks for more pages.
				result = ApiClient.loadList(activity, activity.actionItem.moduleId, "", 1, 0, activity.actionItem.actionParam);
			} catch (Exception e) {
				// A failed request leaves `result` null, and the posted check below treats null as
				// a failure.
				result = null;
			}
			uiHandler.post(new Runnable() {
				public void run() {
					if (result == null || !result.status.success) {
						// When the request threw there is no status to show, so only the generic
						// map failure text appears.
						ActionLauncher.showMessage(activity, activity.getString(R.string.map_load_fail), result == null ? null : result.status);
					} else {
						// The result goes to the activity first, and only then is the map built
						// from it.
						activity.applyResult(result);
						new MapInitTask(CListMapView.this).run();
					}
				}
			});
		}
	};

	public CListMapView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		// Only one `BMapManager` exists per application, and it is created and initialised before
		// the first `MapView`.
		if (MyApplication.instance.mapManager == null) {
			MyApplication.instance.mapManager = new BMapManager(activity.getApplicationContext());
			MyApplication.instance.mapManager.init(null, new GeneralNetworkListener());
		}
		mapView = new MapView(activity);
		addView(mapView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		locationOverlay = new MyLocationOverlay(mapView);
		// The device-position overlay is added before any entry overlay, so later overlays are
		// drawn over it.
		mapView.getOverlays().add(locationOverlay);
		locationClient = new LocationClient(activity);
		locationClient.registerLocationListener(new MapLocationListener(this));
		locateButton = new Button(activity);
		locateButton.setText(R.string.map_locate);
		// The button starts in its off state, matching `locating` being false.
		locateButton.setBackgroundResource(R.drawable.map_loc_off_normal);
		locateButton.setOnClickListener(new LocationToggleListener(this));
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_BOTTOM);
		// These margins are raw pixels, so the gap looks smaller on denser screens.
		params.setMargins(16, 16, 16, 16);
		addView(locateButton, params);
		activity.resumeCallbacks.add(new MapResumeListener(this));
		// `pauseHelper` and `stateRestorer` are single slots, and assigning them replaces whatever
		// another view had set. The resume, save-state and destroy handlers are added to lists
		// instead.
		activity.pauseHelper = new CListMapPauseHelper(this);
		activity.stateListeners.add(new MapSaveStateListener(this));
		activity.stateRestorer = new CListMapStateRestorer(this);
		activity.destroyCallbacks.add(new MapDestroyListener(this));
		// Loading starts only after all lifecycle handlers are in place.
		new Thread(loadTask).start();
	}

	public static MapView getMapView() {
		return mapView;
	}

	public static View getPopupView() {
		return popupView;
	}

	public static void setPopupView(View view) {
		popupView = view;
	}

	public static Activity getActivity(CListMapView view) {
		return view.activity;
	}

	public static LocationData getLocationData(CListMapView view) {
		return view.locationData;
	}

	public static MyLocationOverlay getLocationOverlay(CListMapView view) {
		return view.locationOverlay;
	}

	public static MapController getController(CListMapView view) {
		// Ignores its argument and returns the controller of the static, newest map.
		return mapView.getController();
	}

	public static Handler getUiHandler(CListMapView view) {
		return view.uiHandler;
	}

	public static LocationClient getLocationClient(CListMapView view) {
		return view.locationClient;
	}

	public static ListResult getResult(CListMapView view) {
		return view.result;
	}

	public static PoiOverlay getOverlay(CListMapView view) {
		return view.overlay;
	}

	public static void setOverlay(CListMapView view, PoiOverlay overlay) {
		view.overlay = overlay;
	}

	public static ArrayList<OverlayItem> getOverlayItems(CListMapView view) {
		return view.overlayItems;
	}

	public static int getSelectedIndex(CListMapView view) {
		return view.selectedIndex;
	}

	public static void setSelectedIndex(CListMapView view, int index) {
		view.selectedIndex = index;
	}

	public static boolean isLocating(CListMapView view) {
		return view.locating;
	}

	public static void setLocating(CListMapView view, boolean locating) {
		view.locating = locating;
	}

	/** Fixes may come from the GPS too. */
	public static void configureLocation(CListMapView view) {
		LocationClientOption option = new LocationClientOption();
		// Turns on GPS, so the location client can use it for fixes.
		option.setOpenGps(true);
		view.locationClient.setLocOption(option);
	}

	public static View getLocateButton(CListMapView view) {
		return view.locateButton;
	}
}
