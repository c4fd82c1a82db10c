/*
 * Hosts a photo album screen by swapping the inherited container's content for an AlbumView and
 * routing the container's touch dispatch to an ApiClient.
 */
package cn.ralrotra.client3104161;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.TextView;

import unnamed.AlbumAdapter;
import unnamed.AlbumView;
import unnamed.ApiClient;

/**
 * 图集
 */
public class AlbumActivity extends BaseActivity {

	private String[] photoPaths;
	private TextView titleView;
	private Gallery gallery;
	private AlbumAdapter adapter;

	private float startX;
	private float startY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate sits inside the try, so a failure there or while building the view closes
		// the activity instead of crashing it.
		try {
			super.onCreate(savedInstanceState);
			container.removeAllViews();
			container.addView(new AlbumView(AlbumActivity.this, this));
			container.setOndispatchTouchEvent(new ApiClient(this));
		} catch (Exception ex) {
			finish();
		}
	}

}
