/*
 * Builds one styled text cell. It inflates a FrameTextView and, for column layouts with a style
 * above 1, narrows it to one column's share of the page width. It then applies the frame style,
 * colour, size, padding and gravity from the settings, choosing the selected or normal variant by
 * isSelected.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import cn.ralrotra.client3104161.component.FrameTextView;
import cn.ralrotra.client3104161.component.ModulePageLayout;

public final class TextItemLayout extends LinearLayout {

	public FrameTextView text;
	
	public TextItemLayout(ModulePageLayout pageLayout, Context context, ModuleSettings config, boolean isSelected) {
		super(context);
		
		inflate(context, 2130903119, this);

		text = (FrameTextView) this.findViewById(2131362101);

		if (config.columnCount > 0 && config.style > 1) {
			// 20 px is taken off the page and 3 px off each column. For example, 720 px and 4
			// columns give 700 / 4 - 3 = 172 px.
			text.getLayoutParams().width = (ModulePageLayout.getPageWidth(pageLayout) - 20) / config.columnCount - 3;
			if (config.style == 3) {
				text.setSingleLine(true);
			}
		}

		// Frame style 1 is passed for a selected cell and 2 for an unselected one, together with
		// the page's colour scheme.
		text.applyFrameStyle(config, isSelected ? 1 : 2, ModulePageLayout.getColorScheme(pageLayout));

		if (isSelected) {
			text.setTextColor(config.highlightColor);
		} else {
			text.setTextColor(config.textColor);
		}

		// setTextSize uses sp, while setPadding takes raw pixels.
		text.setTextSize(15);
		text.setPadding(10, 10, 10, 10);

		// textGravity 0, or any value outside 1 to 3, keeps the gravity from the inflated layout.
		switch (config.textGravity) {
		case 1:
			text.setGravity(Gravity.CENTER);
			break;
		case 2:
			text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			break;
		case 3:
			text.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			break;

		default:
			break;
		}
	}

}
