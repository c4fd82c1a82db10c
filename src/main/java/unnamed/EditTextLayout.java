/*
 * A LinearLayout that inflates a labelled text-input row into itself and exposes the label and the
 * EditText as public fields for the caller to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3104161.component.ModulePageLayout;

public final class EditTextLayout extends LinearLayout {

	public TextView label;
	public EditText editText;

	public EditTextLayout(ModulePageLayout pageLayout, Context context) {
		super(context);

		inflate(context, 2130903118, this);

		editText = (EditText) this.findViewById(2131362100);
		label = (TextView) this.findViewById(2131362099);
	}

}
