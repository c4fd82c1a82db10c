/*
 * On each touch of the detail page it hides the activity's popup. It then makes the popup
 * untouchable while the comment tab is shown with the tab spinner off its first item, and
 * touchable otherwise.
 */
package unnamed;

import android.view.MotionEvent;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

public final class ScrollTouchListener implements TouchListener {
	private WeShopDetailPageView view;
	
	public ScrollTouchListener(WeShopDetailPageView view) {
		this.view = view;
	}
	
	public final void onTouch(MotionEvent event) {
		WeShopDetailPageView.getActivity(view).hidePopup();
		if(WeShopDetailPageView.isCommentTab(view) && WeShopDetailPageView.getTabSpinner(view).getSelectedItemPosition() != 0) {
			WeShopDetailPageView.getActivity(view).popup.setTouchable(false);
		} else {
			WeShopDetailPageView.getActivity(view).popup.setTouchable(true);
		}
	}
}
