/*
 * Inflates a fixed layout resource into this LinearLayout and keeps public references to its two
 * panels, image and button, so callers can fill and wire them directly.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.ActionView;

public final class ActionItemLayout extends LinearLayout {

	public ActionItemLayout(ActionView view, Context context) {

		super(context);
		// Inflating with this as root makes the inflated views children of this layout, so the
		// findViewById calls below must come after it.
		LayoutInflater.from(context).inflate(2130903043, this);
		leftPanel = (RelativeLayout) findViewById(R.id.layout_actionitem_left);
		rightPanel = (RelativeLayout) findViewById(R.id.layout_actionitem_right);
		image = (ImageView) findViewById(R.id.image_actionitem_view);
		button = (Button) findViewById(R.id.button_actionitem_view);
	}

	public RelativeLayout leftPanel;
	public RelativeLayout rightPanel;
	public ImageView image;
	public Button button;
}
