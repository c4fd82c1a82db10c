package cn.ralrotra.client3104161.component;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

/**
 * A grid cell's picture; with pressedShade it darkens while it is pressed.
 */
public class MyGridImageView extends ImageView {
	private final boolean pressedShade;

	public MyGridImageView(Context context, boolean pressedShade) {
		super(context);
		this.pressedShade = pressedShade;
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Without pressedShade, a filter set elsewhere is left untouched.
		if (pressedShade) {
			if (isPressed()) {
				// Black at alpha 80 of 255 darkens the picture by about a third. On release the
				// filter is cleared.
				setColorFilter(Color.argb(80, 0, 0, 0));
			} else {
				clearColorFilter();
			}
		}
	}
}
