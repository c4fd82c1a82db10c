/*
 * Inflates a layout holding a MyRoller into this LinearLayout and exposes it as roller for the
 * caller to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client3104161.component.ModulePageLayout;
import cn.ralrotra.client3104161.component.MyRoller;

public final class RollerLayout extends LinearLayout {

	public MyRoller roller;

	public RollerLayout(ModulePageLayout pageLayout, Context context) {
		super(context);

		inflate(context, 2130903117, this);

		roller = (MyRoller) this.findViewById(2131362098);

	}

}
