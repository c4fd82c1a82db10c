/*
 * Moves the content view one step forward in its navigation when the attached widget is clicked,
 * delegating to ContentShowView.forward.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.ContentShowView;

/**
 * Forward
 */
public final class ForwardClickListener implements View.OnClickListener {
	private ContentShowView view;

	public ForwardClickListener(final ContentShowView view) {
		this.view=view;
	}

	@Override
	public final void onClick(View v) {
		this.view.forward();
	}
}
