/*
 * Inflates a layout holding one FrameImageView into this LinearLayout and exposes it as image.
 * FrameImageLayout inflates the same layout.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client3104161.component.FrameImageView;
import cn.ralrotra.client3104161.component.ModulePageLayout;

public final class FrameImageCardLayout extends LinearLayout {

	public FrameImageView image;

	public FrameImageCardLayout(ModulePageLayout pageLayout, Context context) {
		super(context);

		inflate(context, 2130903115, this);

		image = (FrameImageView) this.findViewById(2131362096);
	}

}
