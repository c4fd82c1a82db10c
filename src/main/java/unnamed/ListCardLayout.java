/*
 * Inflates a layout holding a MyListView into this LinearLayout and exposes it as list. ListLayout
 * inflates the same layout.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client3104161.component.ModulePageLayout;
import cn.ralrotra.client3104161.component.MyListView;

public final class ListCardLayout extends LinearLayout {

	public MyListView list;

	public ListCardLayout(ModulePageLayout pageLayout, Context context) {
		super(context);

		inflate(context, 2130903116, this);

		list = (MyListView) this.findViewById(2131362097);

	}

}
