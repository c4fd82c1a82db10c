/*
 * Inflates a layout holding one FrameImageView into this LinearLayout and exposes it as image.
 * FrameImageCardLayout inflates the same layout.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client3104161.component.FrameImageView;
import cn.ralrotra.client3104161.component.ModulePageLayout;

public final class FrameImageLayout extends LinearLayout {

	public FrameImageView image;

	public FrameImageLayout(ModulePageLayout pageLayout, Context context) {
		super(context);

		inflate(context, 2130903115, this);

		image = (FrameImageView) this.findViewById(2131362096);
	}

}
