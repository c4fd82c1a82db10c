package unnamed;

import android.widget.ImageView;

import cn.ralrotra.client3104161.HtmlModeActivity;

/**
 * Starts the web-app mode: the page loads while the advert's icon shows over it; the advert goes
 * after a few seconds, at once when its icon can't be had.
 */
public final class HtmlLoadThread implements Runnable {
	/**
	 * Delay in milliseconds before the pending task runs, when isClosing holds.
	 */
	private static final int ADVERT_TIME = 3000;
	final HtmlModeActivity activity;

	public HtmlLoadThread(HtmlModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The page setup is posted first, so it starts loading while the advert's icon is fetched.
		activity.uiHandler.post(new HtmlModeInitializer(this));
		final AdvInfo advert = activity.advInfo;
		// Without an advert or its icon URL, nothing waits on the latch.
		if (advert != null && !advert.iconUrl.equals("")) {
			activity.uiHandler.post(new Runnable() {
				public void run() {
					ImageView icon = new ImageView(activity);
					HtmlModeActivity.getContentLayout(activity).addView(icon);
					new IconLoadTask(activity, activity, icon, advert.items)
							.execute(new String[] { ApiClient.buildImageUrl(activity, advert.iconUrl, 0, 0) });
				}
			});
			try {
				// The pending task is scheduled only after the latch opens; an interruption
				// returns without scheduling it at all.
				HtmlModeActivity.getReadyLatch().await();
			} catch (InterruptedException e) {
				return;
			}
		}
		if (HtmlModeActivity.isClosing(activity)) {
			// When isClosing holds, the pending task runs 3000 ms later; otherwise it is posted at
			// once.
			activity.uiHandler.postDelayed(HtmlModeActivity.getPendingTask(activity), ADVERT_TIME);
		} else {
			activity.uiHandler.post(HtmlModeActivity.getPendingTask(activity));
		}
	}
}
