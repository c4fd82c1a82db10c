/*
 * Wraps a MyGallery together with a PointPageView page indicator, and registers the gallery in two
 * lists held by ModulePageLayout. The constructor appends one touch state (false) and one flag
 * (true), then keeps this gallery's slot in them. GalleryTouchListener writes to that slot while
 * the gallery is being touched. selectPage moves the indicator to a page.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client3104161.component.ModulePageLayout;
import cn.ralrotra.client3104161.component.MyGallery;
import cn.ralrotra.client3104161.component.PointPageView;

public final class GalleryLayout extends LinearLayout {

	final ModulePageLayout pageLayout;
	public MyGallery gallery;
	private RelativeLayout pointsContainer;
	public PointPageView pointView;

	boolean touchEnabled = true;
	/**
	 * This gallery's slot in both page-layout lists, fixed at construction.
	 */
	int index;

	public GalleryLayout(ModulePageLayout pageLayout, Context context) {
		super(context);

		this.pageLayout = pageLayout;

		inflate(context, 2130903113, this);

		gallery = (MyGallery) this.findViewById(2131362092);
		pointsContainer = (RelativeLayout) this.findViewById(2131362093);
		pointView = (PointPageView) this.findViewById(2131362094);

		pointView.setVisibility(View.VISIBLE);
		pointsContainer.setVisibility(View.GONE);
		gallery.setSpacing(-1);

		// Both lists grow by one per gallery, so galleries get slots 0, 1, 2 and so on in the
		// order they are built. For example, the third gallery sees a size of 3 and takes index 2.
		ModulePageLayout.getGalleryTouchStates(pageLayout).add(false);
		ModulePageLayout.getGalleryFlags(pageLayout).add(true);

		index = ModulePageLayout.getGalleryTouchStates(pageLayout).size() - 1;

		gallery.setOnTouchListener(new GalleryTouchListener(this, pageLayout));

	}

	public void selectPage(int i) {
		pointView.setPageIndex(i);
	}

}
