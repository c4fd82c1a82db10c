/*
 * Makes the splash image act as a link. A click launches the task's first item, cancels the
 * pending splash hide and hides the splash at once; with no items the click is ignored.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.main;

final class SplashImageClickListener implements View.OnClickListener {
	private SplashImageLoadTask owner;

	SplashImageClickListener(SplashImageLoadTask iconLoadTask) {
		this.owner = iconLoadTask;
	}

	public final void onClick(View v) {
		if(owner.items.size() > 0){
			ActionLauncher.launch(owner.activity, (ActionItem)owner.items.get(0),null);
			main.getHandler().removeCallbacks(main.getHideSplashRunnable(owner.activity));
			main.getSplashView(owner.activity).setVisibility(View.GONE);
		}
	}
}
