/*
 * Draws pageCount circles centred across the view, the one at pageIndex opaque white and the rest
 * half-transparent white. Each setter stores its value and invalidates the view so it redraws.
 */
package cn.ralrotra.client3104161.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A dot for each page of a gallery; the page shown has the bright one. */
public class PointPageView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int pageCount;
	private int pageIndex;

	public PointPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPageCount(int count) {
		pageCount = count;
		invalidate();
	}

	public void setPageIndex(int index) {
		pageIndex = index;
		invalidate();
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	protected void onDraw(Canvas canvas) {
		float radius = getHeight() / 4f;
		float step = radius * 3;
		// The radius is a quarter of the height and the centres are three radii apart. A
		// 20-pixel-high view with 3 pages has radius 5 and step 15, and its first centre sits 15
		// pixels left of the middle. With no pages nothing is drawn.
		float x = (getWidth() - step * (pageCount - 1)) / 2;
		for (int i = 0; i < pageCount; i++) {
			paint.setColor(i == pageIndex ? 0xffffffff : 0x80ffffff);
			canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
		}
	}
}
