/*
 * Hides the splash view with a one-second fade from opaque to transparent; the view is set to gone
 * at the moment the animation starts.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.ralrotra.client3104161.main;

public final class SplashFadeOutRunnable implements Runnable {
	private main activity;

	public SplashFadeOutRunnable(main activity) {
		this.activity = activity;
	}

	public final void run() {
		AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
		fadeOut.setDuration(1000L);
		main.getSplashView(this.activity).startAnimation(fadeOut);
		main.getSplashView(this.activity).setVisibility(8);
	}
}
