package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3104161.view.CShakeView;

/**
 * The views that show what a shake found.
 */
public final class ShakeViewHolder {
	public final CShakeView shakeView;
	/**
	 * Not set by the constructor; they stay null until assigned.
	 */
	public TextView title;
	public ImageView icon;

	public ShakeViewHolder(CShakeView shakeView) {
		this.shakeView = shakeView;
	}

	/** A tap on the view that shows the find opens its first action. */
	public void setFoundView(View found) {
		// A new listener is set on each call, replacing any earlier one.
		found.setOnClickListener(new ActionClickListener(this));
	}
}
