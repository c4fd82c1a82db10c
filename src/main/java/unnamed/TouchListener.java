package unnamed;

import android.view.MotionEvent;

/**
 * Told of each touch that a scrolling view receives.
 */
public interface TouchListener {
	/**
	 * Returns nothing, so a listener cannot mark the event as handled.
	 */
	void onTouch(MotionEvent event);
}
