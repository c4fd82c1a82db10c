/*
 * On press and release, gives the touched view focus if it lacks it, and returns false so the view
 * still handles the touch itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3104161.main;

public final class FocusTouchListener implements View.OnTouchListener {
	public FocusTouchListener(main activity) {
	}

	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;
		}
		return false;
	}
}
