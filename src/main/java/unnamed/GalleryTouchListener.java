package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3104161.component.ModulePageLayout;

/**
 * Records in the page's list whether the user is touching this gallery.
 */
final class GalleryTouchListener implements View.OnTouchListener {
	
	private GalleryLayout owner;

	GalleryTouchListener(GalleryLayout galleryLayout, ModulePageLayout pageLayout) {
		owner = galleryLayout;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// A cancel, as when a parent takes over the gesture, ends the touch as an up does.
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			ModulePageLayout.getGalleryTouchStates(owner.pageLayout).set(owner.index, true);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			ModulePageLayout.getGalleryTouchStates(owner.pageLayout).set(owner.index, false);
		}

		// Returning false lets the gallery still handle the event itself.
		return false;
	}
}
