/*
 * Lets the floating toolbar be dragged vertically, and treats a touch without a drag as a back
 * tap. The last raw Y and the canscroll and change flags live on ContentShowView and carry state
 * across the touch events.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3104161.view.ContentShowView;

public final class ToolbarTouchListener implements View.OnTouchListener {
	private ContentShowView view;
	public ToolbarTouchListener(final ContentShowView view) {
		this.view=view;
	}

	@Override
	public final boolean onTouch(View toolbar, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			this.view.webviewtool_y = (int) event.getRawY();
			this.view.canscroll = true;
			this.view.change = false;
			break;
		}
		case MotionEvent.ACTION_UP: {
			// change stays false unless a move passed the threshold, so only a plain tap goes back
			// or finishes the activity.
			if (!this.view.change)
				if (this.view.historyback.size() > 1)
					this.view.back();
				else
					this.view.context.finish();

			this.view.canscroll = false;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			int rawY = (int) event.getRawY();
			int deltaY = rawY - this.view.webviewtool_y;

			int left = toolbar.getLeft();
			int menuLeft = this.view.menu.getLeft();
			int top = deltaY + toolbar.getTop();
			int right = toolbar.getRight();
			int menuRight = this.view.menu.getRight();
			int bottom = deltaY + toolbar.getBottom();
			// top minus the old top is just deltaY. Since the last Y is saved only on accepted
			// moves, the toolbar moves once the finger travels more than 5 pixels.
			if ((this.view.canscroll)
					&& ((Math.abs(top - toolbar.getTop()) > 5) || (Math
							.abs(bottom - toolbar.getBottom()) > 5))) {
				// Clamping keeps the toolbar on screen: with height 50, a top of -20 becomes 0 and
				// the bottom becomes 50.
				if (top < 0) {
					top = 0;
					bottom = top + toolbar.getHeight();
				}

				if (bottom > this.view.screenHeight) {
					bottom = this.view.screenHeight;
					top = bottom - toolbar.getHeight();
				}
				toolbar.layout(left, top, right, bottom);
				view.menu.layout(menuLeft, top, menuRight, bottom);
				this.view.webviewtool_y = rawY;
				this.view.change = true;
			}
			break;
		}
		default:
			return false;
		}
		return false;
	}
}
