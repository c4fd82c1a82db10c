/*
 * Tracks a menu bar's slide-in animation. The animating flag is set at the start; at the end the
 * menu is marked shown before the flag is cleared. Repeats change nothing.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client3104161.view.BaseMenuBar;

public final class MenuSlideInListener implements Animation.AnimationListener {

	public MenuSlideInListener(BaseMenuBar menuBar) {
		this.menuBar = menuBar;

	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		BaseMenuBar.setMenuShown(menuBar, true);
		BaseMenuBar.setAnimating(menuBar, false);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		BaseMenuBar.setAnimating(menuBar, true);
	}

	private BaseMenuBar menuBar;

}
