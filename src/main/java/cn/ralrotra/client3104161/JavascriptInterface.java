package cn.ralrotra.client3104161;

import unnamed.ActionItem;
import unnamed.ActionLauncher;

/**
 * What the pages of the web-app mode may call, as the script object "zhuievent".
 */
public class JavascriptInterface {
	private final HtmlModeActivity activity;

	public JavascriptInterface(HtmlModeActivity activity) {
		this.activity = activity;
	}

	/** Opens one of the app's actions, e.g. zhuievent.openAction(10, 1, "/page/new", "新品推荐"). */
	@android.webkit.JavascriptInterface
	public void openAction(int actionType, int actionId, String actionParam, String title) {
		final ActionItem item = new ActionItem();
		item.actionType = actionType;
		item.actionId = actionId;
		item.actionParam = actionParam;
		item.title = title;
		// Script calls arrive on a web view background thread, so the launch is posted to the main
		// thread.
		activity.uiHandler.post(new Runnable() {
			public void run() {
				// The action opens without a group, so its screen shows no tabs.
				ActionLauncher.launch(activity, item, null);
			}
		});
	}
}
