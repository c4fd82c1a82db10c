/*
 * Inflates a layout holding a FrameTextView into this LinearLayout and exposes it as text.
 * TextCardLayout and TextItemLayout inflate the same layout.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client3104161.component.FrameTextView;
import cn.ralrotra.client3104161.component.ModulePageLayout;

public final class TextLayout extends LinearLayout {

	public FrameTextView text;

	public TextLayout(ModulePageLayout pageLayout, Context context) {
		super(context);

		inflate(context, 2130903119, this);

		text = (FrameTextView) this.findViewById(2131362101);
	}

}
