/*
 * Shows the album's pictures one at a time in a full-size Gallery, fed by an AlbumAdapter over the
 * intent's "piclist" array. Each time a picture is selected, the activity's header is set to that
 * picture's place in the album.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;

import cn.ralrotra.client3104161.AlbumActivity;

/**
 * The album: its pictures (the extra "piclist") one at a time, swiped through; the title tells
 * which one shows.
 */
public final class AlbumView extends LinearLayout implements AdapterView.OnItemSelectedListener {
	private final AlbumActivity activity;
	private final AlbumAdapter adapter;

	public AlbumView(AlbumActivity activity, Context context) {
		super(context);
		this.activity = activity;
		String[] pictures = activity.getIntent().getStringArrayExtra("piclist");
		// A missing extra becomes an empty array, so the adapter never receives null.
		adapter = new AlbumAdapter(activity, pictures == null ? new String[0] : pictures);
		Gallery gallery = new Gallery(context);
		gallery.setAdapter(adapter);
		gallery.setOnItemSelectedListener(this);
		addView(gallery, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Positions are zero-based, so the third of five pictures puts "3/5" in the header; the
		// second argument is always null.
		activity.setHeader((position + 1) + "/" + adapter.getCount(), null);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
