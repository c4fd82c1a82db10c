/*
 * Triggers ContentShowView.refresh whenever the attached widget is clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.ContentShowView;

public final class RefreshClickListener implements View.OnClickListener {
	private ContentShowView view;

	public RefreshClickListener(final ContentShowView view) {
		this.view=view;
	}

	@Override
	public final void onClick(View view) {
		// this.view is the field; the parameter named view is the clicked widget.
		this.view.refresh();
	}
}
