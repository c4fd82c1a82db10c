/*
 * Draws a picture inside a thin two-pixel stroke, padded four pixels in from that border, and
 * centre-cropped so the picture fills the view.
 */
package cn.ralrotra.client3104161.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A picture in a thin frame. */
public class FrameImageView extends ImageView {

	public FrameImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		GradientDrawable frame = new GradientDrawable();
		frame.setStroke(2, 0xffcccccc);
		setBackground(frame);
		setPadding(4, 4, 4, 4);
		setScaleType(ScaleType.CENTER_CROP);
	}
}
