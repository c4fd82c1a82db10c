/*
 * A LinearLayout that inflates a layout looked up by name through HashUtil.getLayoutId into
 * itself, then sizes the result to the page width at an 8:5 ratio.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.ralrotra.client3104161.component.ModulePageLayout;

public final class DynamicViewLayout extends LinearLayout {

	public View view;

	public DynamicViewLayout(ModulePageLayout pageLayout, Context context, String name) {
		super(context);

		// With a non-null root, View.inflate returns that root, so view is this layout itself, and
		// the size below applies to it.
		view = View.inflate(context, HashUtil.getLayoutId(context, name), this);

		// Integer arithmetic: a page width of 640 gives 640 by 400.
		LayoutParams param = new LayoutParams(ModulePageLayout.getPageWidth(pageLayout),
				ModulePageLayout.getPageWidth(pageLayout) * 5 / 8);

		view.setLayoutParams(param);
	}

}
