/*
 * Listens to the accelerometer while the view is attached and treats a strong acceleration as a
 * shake. A shake reaches `onShake` through `CShakeController`. `onShake` asks the server on a
 * worker thread what the shake found, with `shaking` keeping requests to one at a time. A result
 * with actions fills and reveals the hidden row holding the found icon and title. A result without
 * actions posts `ShowShakeDialogTask` instead.
 */
package cn.ralrotra.client3104161.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.CShakeController;
import unnamed.HashUtil;
import unnamed.ListResult;
import unnamed.ShakeViewHolder;
import unnamed.ShowShakeDialogTask;

/**
 * Shake the phone: the server names what the shake found in the action's module, shown here
 * until a tap opens it, or a dialog says it found nothing.
 */
public class CShakeView extends LinearLayout implements SensorEventListener {
	/**
	 * 2.5 times gravity, about 24.5 m/s²; a phone at rest reads about 9.8 m/s², well under it.
	 */
	private static final float SHAKE_FORCE = 2.5f * SensorManager.GRAVITY_EARTH;
	private final BaseActivity activity;
	private final Handler handler = new Handler();
	private final CShakeController controller = new CShakeController(this);
	private final ShakeViewHolder holder = new ShakeViewHolder(this);
	private final SensorManager sensorManager;
	private ListResult result;
	/**
	 * Set on the calling thread and cleared on the worker thread, so overlapping shakes start only
	 * one request.
	 */
	private boolean shaking;

	public CShakeView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		TextView hint = new TextView(activity);
		hint.setText(R.string.shake_hint);
		addView(hint);
		LinearLayout found = new LinearLayout(activity);
		found.setGravity(Gravity.CENTER_VERTICAL);
		// Hidden until a shake finds something.
		found.setVisibility(GONE);
		int size = HashUtil.dpToPx(activity, 48);
		holder.icon = new ImageView(activity);
		found.addView(holder.icon, size, size);
		holder.title = new TextView(activity);
		found.addView(holder.title);
		holder.setFoundView(found);
		addView(found);
		sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			// A device without an accelerometer is never registered, so its shakes are never
			// noticed.
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Unregistered on detach, so sensor events stop once the view leaves the window.
		sensorManager.unregisterListener(this);
		super.onDetachedFromWindow();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// Squared magnitudes are compared to avoid a square root. Example: at rest, about 9.8² ≈
		// 96, which is far below the threshold of about 24.5² ≈ 601.
		if (x * x + y * y + z * z > SHAKE_FORCE * SHAKE_FORCE) {
			controller.shake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/** Asks the server what the shake found, unless it is still asking. */
	public void onShake() {
		if (shaking) {
			// A shake during a running request is dropped, not queued.
			return;
		}
		shaking = true;
		new Thread(new Runnable() {
			public void run() {
				try {
					final ListResult found = ApiClient.shake(activity, activity.actionItem.moduleId);
					// A result without actions means nothing was found, and the dialog task runs
					// instead of `show`.
					handler.post(found.actions.isEmpty() ? new ShowShakeDialogTask(CShakeView.this) : new Runnable() {
						public void run() {
							show(found);
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						public void run() {
							ActionLauncher.showMessage(activity, String.valueOf(e.getMessage()), null);
						}
					});
				}
				// Cleared on the worker thread right after posting, so a new shake may start
				// before the posted result is shown.
				shaking = false;
			}
		}).start();
	}

	private void show(ListResult found) {
		result = found;
		// When the result has no title of its own, the first action's title is used.
		holder.title.setText(found.title.equals("") ? found.actions.get(0).title : found.title);
		int size = HashUtil.dpToPx(activity, 48);
		// The icon always comes from the first action, at the 48dp size of the icon view.
		activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, found.actions.get(0).iconUrl, size, size), holder.icon,
				activity.defaultImage, size, size, null, 0);
		((View) holder.title.getParent()).setVisibility(VISIBLE);
	}

	public static BaseActivity getActivity(CShakeView view) {
		return view.activity;
	}

	public static ListResult getResult(CShakeView view) {
		return view.result;
	}

	public static CShakeView getShakeHandler(CShakeView view) {
		// Returns the same view it is given.
		return view;
	}
}
