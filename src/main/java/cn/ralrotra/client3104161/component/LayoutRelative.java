package cn.ralrotra.client3104161.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The container that screens are placed in; a listener may see every touch before its children.
 */
public class LayoutRelative extends RelativeLayout {
	private View.OnTouchListener dispatchListener;

	public LayoutRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOndispatchTouchEvent(View.OnTouchListener listener) {
		this.dispatchListener = listener;
	}

	public boolean dispatchTouchEvent(MotionEvent event) {
		if (dispatchListener != null) {
			// The listener's return value is ignored. It only watches, and the touch always goes
			// on to the children.
			dispatchListener.onTouch(this, event);
		}
		return super.dispatchTouchEvent(event);
	}
}
