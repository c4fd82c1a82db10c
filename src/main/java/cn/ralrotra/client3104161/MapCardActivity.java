/*
 * Shows one place as a card. onCreate takes the place from the "mapitem" extra, or builds one from
 * the action's sourceId and title, then adds MapCardLayout. The layout hands its views back
 * through the static setters, and startLoading runs MapCardInitializer on the main thread. Answers
 * arrive through the handler: on success it replaces card with the place in items, fills the
 * views, retitles the screen and loads the picture. The static getters expose the card, the
 * coordinates and the views to those helpers.
 */
package cn.ralrotra.client3104161;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ActionLauncher;
import unnamed.MapCardInitializer;
import unnamed.MapCardLayout;
import unnamed.MapDataLoader;
import unnamed.MapItem;
import unnamed.NetworkObject;

/**
 * A place's card: its picture, title, address, description and phone, which a tap dials. The place
 * comes with the intent ("mapitem"), or, opened by an action, is the one its sourceId names; the
 * server's answer brings the picture and the place as the server knows it.
 */
public class MapCardActivity extends BaseActivity {
	public final MapDataLoader dataLoader = new MapDataLoader();
	/**
	 * The handler reads only the first entry, so any further places in the answer are ignored.
	 */
	public final ArrayList<MapItem> items = new ArrayList<MapItem>();
	/**
	 * Replaced by the server's version once an answer with data arrives.
	 */
	private MapItem.Location card;
	private ImageView imageView;
	private TextView cardTitleView;
	private TextView addressView;
	private TextView descriptionView;
	private TextView phoneView;
	private RelativeLayout phoneLayout;

	/** Message 1: the server's answer is in items; 0: it failed, with its reason. */
	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// msg.obj goes through String.valueOf, so a null reason is shown as "null".
			if (msg.what == 0) {
				ActionLauncher.showMessage(MapCardActivity.this, String.valueOf(msg.obj), null);
			} else if (!items.isEmpty()) {
				MapItem place = items.get(0);
				card = place.detail.location;
				cardTitleView.setText(card.title);
				addressView.setText(card.address);
				descriptionView.setText(card.description);
				phoneView.setText(card.phone);
				setHeader(card.title, null);
				// The picture URL is built from the place's imageUrl, with zero for both size
				// arguments.
				imageLoader.loadImage(MapCardActivity.this, unnamed.ApiClient.buildImageUrl(MapCardActivity.this, place.imageUrl, 0, 0), imageView, defaultImage, 0, 0, "", 0);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		card = (MapItem.Location) getIntent().getSerializableExtra("mapitem");
		if (card == null) {
			// No place came with the intent, so the card starts with only the action's sourceId as
			// its id and the action's title, or empty strings without an action.
			card = new MapItem.Location(new NetworkObject(null));
			card.id = actionItem == null ? "" : actionItem.sourceId;
			card.title = actionItem == null ? "" : actionItem.title;
		}
		// Full width but only as tall as its content.
		container.addView(new MapCardLayout(this, this), RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	}

	public static MapItem.Location getCardInfo(MapCardActivity activity) {
		return activity.card;
	}

	public static double getLatitude(MapCardActivity activity) {
		// An empty string gives 0; otherwise the text is parsed, so "39.9" gives 39.9 and
		// non-numeric text throws NumberFormatException.
		return activity.card.latitude.equals("") ? 0 : Double.parseDouble(activity.card.latitude);
	}

	public static double getLongitude(MapCardActivity activity) {
		return activity.card.longitude.equals("") ? 0 : Double.parseDouble(activity.card.longitude);
	}

	public static Handler getHandler(MapCardActivity activity) {
		return activity.handler;
	}

	public static void setImageView(MapCardActivity activity, ImageView view) {
		activity.imageView = view;
	}

	public static TextView getTitleView(MapCardActivity activity) {
		return activity.cardTitleView;
	}

	public static void setTitleView(MapCardActivity activity, TextView view) {
		activity.cardTitleView = view;
	}

	public static TextView getAddressView(MapCardActivity activity) {
		return activity.addressView;
	}

	public static void setAddressView(MapCardActivity activity, TextView view) {
		activity.addressView = view;
	}

	public static TextView getDescriptionView(MapCardActivity activity) {
		return activity.descriptionView;
	}

	public static void setDescriptionView(MapCardActivity activity, TextView view) {
		activity.descriptionView = view;
	}

	public static TextView getPhoneView(MapCardActivity activity) {
		return activity.phoneView;
	}

	public static void setPhoneView(MapCardActivity activity, TextView view) {
		activity.phoneView = view;
	}

	public static RelativeLayout getPhoneLayout(MapCardActivity activity) {
		return activity.phoneLayout;
	}

	public static void setPhoneLayout(MapCardActivity activity, RelativeLayout layout) {
		activity.phoneLayout = layout;
	}

	/** Fills the card and asks the server for the place, on the main thread. */
	public static void startLoading(MapCardActivity activity) {
		// runOnUiThread runs the initializer at once when already on the main thread, and posts it
		// otherwise.
		activity.runOnUiThread(new MapCardInitializer(activity));
	}
}
