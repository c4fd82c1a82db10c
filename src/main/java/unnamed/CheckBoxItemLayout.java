/*
 * Inflates a fixed layout resource into this LinearLayout and exposes its single check box as a
 * public field for the caller to read and set.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.ActionView;

public final class CheckBoxItemLayout extends LinearLayout {

	public CheckBoxItemLayout(ActionView view, Context context) {

		super(context);
		LayoutInflater.from(context).inflate(2130903041, this);
		checkBox = (CheckBox) findViewById(R.id.checkBox1);
	}

	public CheckBox checkBox;
}
