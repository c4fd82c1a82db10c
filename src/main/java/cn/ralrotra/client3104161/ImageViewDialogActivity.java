/*
 * Dialog-style activity that shows one image, identified by the SourceID extra, scaled to fit
 * within four fifths of the screen. ImageLoader fetches the image from a URL built by
 * ApiClient.buildImageUrl and shows a processed placeholder bitmap meanwhile. Both the close
 * button and any unhandled touch end the activity. Analytics sessions follow nd_plus as in the
 * other activities.
 */
package cn.ralrotra.client3104161;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.nd.analytics.NdAnalytics;

import unnamed.ApiClient;
import unnamed.HashUtil;
import unnamed.ImageLoader;
import unnamed.ImageViewDialogClickListener;

public class ImageViewDialogActivity extends Activity {
	private Bitmap placeholder;
	private ImageView imageView;
	private ImageLoader imageLoader;
	private ImageButton closeButton;
	private int maxWidth;
	private int maxHeight;
	private String sourceId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.appManager.register(this);

		if(getString(R.string.nd_plus).equals("2")) ApiClient.init(this);
		setContentView(R.layout.image_view_dialog);
		imageLoader = new ImageLoader(this);

		// The placeholder is built once per creation from a drawable resource, then passed through
		// HashUtil.processBitmap.
		Bitmap bitmap = HashUtil.drawableToBitmap(getResources().getDrawable(R.drawable.news_time_icon));
		placeholder = HashUtil.processBitmap(bitmap);

		Intent intent = getIntent();
		sourceId = intent.getStringExtra("SourceID");
		imageView = (ImageView)findViewById(R.id.imageviewdialog_image);
		closeButton = (ImageButton)findViewById(R.id.imageviewdialog_button_close);

		// Multiplying before dividing keeps integer precision: a 480x800 display gives bounds of
		// 384 by 640.
		maxWidth = getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
		maxHeight = getWindowManager().getDefaultDisplay().getHeight() * 4 / 5;
		
		// The same bounds go into the requested URL and to the loader.
		imageLoader.loadImage(this, 
			ApiClient.buildImageUrl(this, sourceId, maxWidth, maxHeight), 
			imageView, 
			placeholder, 
			maxWidth, 
			maxHeight,
			null,
			0);
		
		closeButton.setOnClickListener(new ImageViewDialogClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getString(R.string.nd_plus).equals("1")) {
			NdAnalytics.onStartSession(this);
		} else if (getString(R.string.nd_plus).equals("2")) {
			ApiClient.startSession(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (getString(R.string.nd_plus).equals("1")) {
			NdAnalytics.onStopSession(this);
		} else if (getString(R.string.nd_plus).equals("2")) {
			ApiClient.stopSession(this);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch event not consumed by a child view closes the dialog; the event is still
		// passed on to the superclass.
		finish();
		return super.onTouchEvent(event);
	}

	/**
	 * Lets code outside the class read the private SourceID value.
	 */
	public static String getSourceId(ImageViewDialogActivity activity) {
		return activity.sourceId;
	}
}
