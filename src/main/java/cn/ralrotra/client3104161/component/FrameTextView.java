package cn.ralrotra.client3104161.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.ModuleSettings;

/** A text in a rounded frame: style 1 marks the chosen one in the highlight colour, 2 the others. */
public class FrameTextView extends TextView {

	public FrameTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Style 1 gets the settings' highlight stroke and the rowColorEven2 fill. Any other value gets
	 * lineColor and rowColorEven.
	 */
	public void applyFrameStyle(ModuleSettings settings, int style, ModulePageLayout.ColorScheme scheme) {
		GradientDrawable frame = new GradientDrawable();
		frame.setCornerRadius(6);
		frame.setStroke(2, style == 1 ? settings.highlightColor : scheme.lineColor);
		frame.setColor(style == 1 ? scheme.rowColorEven2 : scheme.rowColorEven);
		setBackground(frame);
	}
}
