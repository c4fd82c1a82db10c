/*
 * Gives an ArticleListAdapter row press feedback. A down event sets a pressed background colour.
 * Any action other than down or move, such as up or cancel, restores the row through
 * applyItemStyle and, for modes 8 and 9, through the same parity colour that getView uses.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3104161.component.ModulePageLayout;

final class ItemTouchListener implements View.OnTouchListener {
	
	private ArticleListAdapter owner;
	private int position;

	ItemTouchListener(ArticleListAdapter articleListAdapter, int position) {
		owner = articleListAdapter;
		this.position = position;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(view.getResources().getColor(2131230756));
		} else if (event.getAction() != MotionEvent.ACTION_MOVE) {

			// A nonzero mode first gets a resource colour. applyItemStyle and the parity colours
			// below may then replace it.
			if (owner.config.backgroundMode != 0) {
				view.setBackgroundColor(view.getResources().getColor(2131230757));
			}

			ModulePageLayout.applyItemStyle(owner.pageLayout, view, owner.config.backgroundMode);

			// position is the one captured at bind time, so the restored colour matches what
			// getView gave the row.
			if (owner.config.backgroundMode > 7) {

				if (owner.config.backgroundMode == 8) {
					if (position % 2 == 0) {
						view.setBackgroundColor(ModulePageLayout.getColorScheme(owner.pageLayout).rowColorEven);
					} else {
						view.setBackgroundColor(ModulePageLayout.getColorScheme(owner.pageLayout).rowColorOdd);
					}
				} else if (owner.config.backgroundMode == 9) {
					if (position % 2 == 0) {
						view.setBackgroundColor(ModulePageLayout.getColorScheme(owner.pageLayout).rowColorEven2);
					} else {
						view.setBackgroundColor(ModulePageLayout.getColorScheme(owner.pageLayout).rowColorOdd2);
					}
				}

			}

		}

		// Returning false lets the event continue to the view's own handling, so the row's click
		// listener still fires.
		return false;

	}
}
