/*
 * On the UI thread, swaps which of two views is visible: a message whose string is hide hides the
 * first view and shows the second, and any other message does the reverse.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.main;

public final class ToggleViewRunnable implements Runnable {
	private main activity;
	private Object msg;

	public ToggleViewRunnable(main activity, Object msg) {
		this.activity = activity;
		this.msg = msg;
	}

	public final void run() {
		if ("hide".equals(msg.toString())) {
			activity.findViewById(2131362066).setVisibility(View.GONE);
			activity.findViewById(2131362068).setVisibility(View.VISIBLE);
		} else {
			activity.findViewById(2131362066).setVisibility(View.VISIBLE);
			activity.findViewById(2131362068).setVisibility(View.GONE);
		}
	}
}
