package cn.ralrotra.client3104161.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** The pictures of a module page's gallery, one page wide each. */
public class MyGallery extends Gallery {

	/**
	 * Built only from layout attributes. It adds nothing to Gallery.
	 */
	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
