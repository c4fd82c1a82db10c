package cn.ralrotra.client3104161.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import cn.ralrotra.client3104161.BaseActivity;
import unnamed.ApiClient;
import unnamed.HashUtil;

/**
 * A row of pictures, such as those of a comment or a user's badges: one square image view each,
 * as high as the layout makes this view (60dp when it wraps its content).
 */
public class LayoutImageView extends LinearLayout {

	public LayoutImageView(Context context) {
		super(context);
	}

	public LayoutImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the pictures whose addresses the list holds. */
	public void setImageResource(BaseActivity activity, List<?> images) {
		// Old pictures are removed first, so a second call replaces the row instead of adding to
		// it.
		removeAllViews();
		// A fixed positive layout height sets each square's side. Wrap or match parent (zero or
		// negative) falls back to 60dp.
		int size = getLayoutParams() != null && getLayoutParams().height > 0 ? getLayoutParams().height : HashUtil.dpToPx(activity, 60);
		int gap = HashUtil.dpToPx(activity, 4);
		for (Object image : images) {
			ImageView view = new ImageView(activity);
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.rightMargin = gap;
			addView(view, params);
			// Each element is turned into text with String.valueOf, so any object whose text is
			// the address works.
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, String.valueOf(image), size, size), view, null, size, size, null, 0);
		}
	}
}
