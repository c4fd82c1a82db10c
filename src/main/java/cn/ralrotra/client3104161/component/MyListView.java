package cn.ralrotra.client3104161.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A list as tall as all its rows, for a page that scrolls as a whole. */
public class MyListView extends ListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected void onMeasure(int widthSpec, int heightSpec) {
		// A huge at-most height lets every row be measured, so the list never scrolls itself.
		super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
