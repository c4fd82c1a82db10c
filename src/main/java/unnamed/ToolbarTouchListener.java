package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3104161.view.ContentShowView;

/**
 * Lets the toolbar be dragged vertically; a tap without a drag acts as back.
 */
public final class ToolbarTouchListener implements View.OnTouchListener {
	private ContentShowView view;
	public ToolbarTouchListener(final ContentShowView view) {
		this.view=view;
	}

	@Override
	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		switch (paramMotionEvent.getAction()) {
		// Down starts a possible drag at the raw screen y.
		case 0: {
			this.view.webviewtool_y = (int) paramMotionEvent.getRawY();
			this.view.canscroll = true;
			this.view.change = false;
			break;
		}
		// Up counts as a tap only if no move occurred; a tap goes back, or closes at the first
		// page.
		case 1: {
			if (!this.view.change)
				if (this.view.historyback.size() > 1)
					this.view.back();
				else
					this.view.context.finish();

			this.view.canscroll = false;
			break;
		}
		case 2: {
			int i = (int) paramMotionEvent.getRawY();
			int j = i - this.view.webviewtool_y;

			int k = paramView.getLeft();
			int m = this.view.menu.getLeft();
			int n = j + paramView.getTop();
			int i1 = paramView.getRight();
			int i2 = this.view.menu.getRight();
			int i3 = j + paramView.getBottom();
			// Moves under 6 px are ignored so small jitter still counts as a tap.
			if ((this.view.canscroll)
					&& ((Math.abs(n - paramView.getTop()) > 5) || (Math
							.abs(i3 - paramView.getBottom()) > 5))) {
				// The toolbar is clamped to the screen: top at least 0 and bottom at most
				// screenHeight.
				if (n < 0) {
					n = 0;
					i3 = n + paramView.getHeight();
				}

				if (i3 > this.view.screenHeight) {
					i3 = this.view.screenHeight;
					n = i3 - paramView.getHeight();
				}
				paramView.layout(k, n, i1, i3);
				// The menu follows the toolbar vertically and keeps its own horizontal bounds.
				view.menu.layout(m, n, i2, i3);
				this.view.webviewtool_y = i;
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
