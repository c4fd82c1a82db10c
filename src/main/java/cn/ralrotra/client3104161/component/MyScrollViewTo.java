/*
 * Pulls the first child past the top or bottom edge by half the finger's travel and keeps that
 * displacement in offset. On release it picks a step back toward zero and starts
 * ScrollViewHandler, which reads and changes offset and step through the static accessors.
 */
package cn.ralrotra.client3104161.component;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import unnamed.ScrollViewHandler;

/**
 * A scroll view whose content can be pulled past its top or bottom edge; let go, it slides back in
 * steps (ScrollViewHandler).
 */
public class MyScrollViewTo extends ScrollView {
	private final ScrollViewHandler handler = new ScrollViewHandler(this);
	private float lastY;
	private int offset;
	private int step;
	private boolean scrolling;

	public MyScrollViewTo(Context context) {
		super(context);
	}

	public boolean onTouchEvent(MotionEvent event) {
		View content = getChildAt(0);
		if (content != null) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				scrolling = false;
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// dy is positive when the finger moves up.
				int dy = (int) (lastY - event.getY());
				lastY = event.getY();
				boolean top = getScrollY() == 0;
				boolean bottom = getScrollY() + getHeight() >= content.getHeight();
				// The pull starts or continues when content is already displaced, when pulling
				// down at the top, or when pulling up at the bottom. Returning true keeps the
				// scroll view from also scrolling.
				if (offset != 0 || top && dy < 0 || bottom && dy > 0) {
					int next = offset + dy / 2;
					// The offset keeps its side: once negative it cannot pass 0. With offset -10
					// and dy 30, next is 5, which is clamped to 0.
					offset = offset < 0 || offset == 0 && dy < 0 ? Math.min(0, next) : Math.max(0, next);
					content.scrollTo(0, offset);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (offset != 0) {
					// The step is an eighth of the offset, toward zero, and at least one pixel:
					// offset 80 gives -10, and offset 5 gives -1.
					step = offset > 0 ? -Math.max(1, offset / 8) : Math.max(1, -offset / 8);
					scrolling = true;
					handler.sendEmptyMessage(0);
				}
				break;
			}
		}
		return super.onTouchEvent(event);
	}

	public static int getOffset(MyScrollViewTo view) {
		return view.offset;
	}

	public static void setOffset(MyScrollViewTo view, int offset) {
		view.offset = offset;
	}

	public static void addOffset(MyScrollViewTo view, int delta) {
		view.offset += delta;
	}

	public static int getStep(MyScrollViewTo view) {
		return view.step;
	}

	public static boolean isScrolling(MyScrollViewTo view) {
		return view.scrolling;
	}

	public static View getContentView(MyScrollViewTo view) {
		return view.getChildAt(0);
	}
}
