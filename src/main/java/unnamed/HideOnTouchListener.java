/*
 * Dismisses the splash screen as soon as it is touched. It cancels the pending hide runnable so it
 * cannot fire later, sets the splash view to gone, and consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3104161.main;

public final class HideOnTouchListener implements View.OnTouchListener {
	private main activity;

	public HideOnTouchListener(main activity) {
		this.activity = activity;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		main.getHandler().removeCallbacks(main.getHideSplashRunnable(this.activity));
		main.getSplashView(this.activity).setVisibility(8);
		return true;
	}
}
