package unnamed;

import cn.ralrotra.client3104161.main;

public final class ToggleViewRunnable implements Runnable {
	private main activity;
	private Object msg;

	public ToggleViewRunnable(main activity, Object msg) {
		this.activity = activity;
		this.msg = msg;
	}

	public final void run() {
		// The message is compared by its string form; any value other than "hide" shows the first
		// view and hides the second.
		if ("hide".equals(msg.toString())) {
			activity.findViewById(2131362066).setVisibility(8);
			activity.findViewById(2131362068).setVisibility(0);
		} else {
			activity.findViewById(2131362066).setVisibility(0);
			activity.findViewById(2131362068).setVisibility(8);
		}
	}
}
