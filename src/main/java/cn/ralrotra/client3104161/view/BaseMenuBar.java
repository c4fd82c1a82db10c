package cn.ralrotra.client3104161.view;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.ralrotra.client3104161.R;
import unnamed.ActionListAdapter;
import unnamed.ImageLoader;
import unnamed.MenuBarToggleListener;
import unnamed.MenuSlideInListener;
import unnamed.MenuSlideOutListener;

/**
 * The slide menu over a screen: its button opens and closes a list of the configuration's menu
 * rows, which slides in from the left.
 */
public class BaseMenuBar extends FrameLayout {
	/** What the menu's type-102 row does; the screen that shows the menu hands it in. */
	public interface MenuCallback {
		void onMenuClick();
	}

	private final ListView list;
	private final ImageLoader imageLoader;
	private final MenuCallback menuCallback;
	private boolean menuShown;
	private boolean animating;

	public BaseMenuBar(Activity activity, ArrayList items, String title, MenuCallback callback) {
		super(activity);
		inflate(activity, R.layout.base_menu, this);
		imageLoader = new ImageLoader(activity);
		menuCallback = callback;
		findViewById(R.id.base_menu_button).setOnClickListener(new MenuBarToggleListener(this));
		list = (ListView) findViewById(R.id.base_menu_list);
		list.setAdapter(new ActionListAdapter(this, activity, items, title));
	}

	/** Slides the menu in, or out when it is shown; a tap during a slide is ignored. */
	public void toggleMenu() {
		// Set and cleared by the slide listeners, so taps during the 250 ms slide do nothing.
		if (animating) {
			return;
		}
		Animation slide;
		if (menuShown) {
			// Slides from its own place to one full width to the left, off the screen.
			slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, 0, 0, 0, 0);
			slide.setAnimationListener(new MenuSlideOutListener(this));
		} else {
			// Made visible before sliding in, or the slide would not be seen.
			list.setVisibility(View.VISIBLE);
			slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0, 0, 0, 0, 0);
			slide.setAnimationListener(new MenuSlideInListener(this));
		}
		slide.setDuration(250);
		list.startAnimation(slide);
	}

	public static ImageLoader getImageLoader(BaseMenuBar menuBar) {
		return menuBar.imageLoader;
	}

	public static MenuCallback getMenuCallback(BaseMenuBar menuBar) {
		return menuBar.menuCallback;
	}

	public static void setMenuShown(BaseMenuBar menuBar, boolean shown) {
		menuBar.menuShown = shown;
		// A hidden menu is GONE, so it takes no space and no taps.
		menuBar.list.setVisibility(shown ? View.VISIBLE : View.GONE);
	}

	public static void setAnimating(BaseMenuBar menuBar, boolean animating) {
		menuBar.animating = animating;
	}
}
