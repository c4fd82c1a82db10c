/*
 * Keeps one list, photoList, that both grids show: the picked pictures (type 1) followed by a last
 * entry that is not a picture. The constructor restores earlier picks from the intent, chooses the
 * folder and marks each folder picture already picked. toggle and camera results insert before
 * that last entry and then call refresh, which updates both adapters and both counts. done hands
 * the whole list back, last entry included.
 */
package cn.ralrotra.client3104161.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import unnamed.ActivityResultListener;
import unnamed.AlbumPhotoGridAdapter;
import unnamed.AlbumItem;
import unnamed.AlbumOwner;
import unnamed.AlbumPickAdapter;
import unnamed.CoverInfo;

/**
 * The picture picker (action 200007): the pictures of a folder, of which up to nine are picked,
 * or taken with the camera; the picks show in a strip, where a tap removes one, with "n/9". Done
 * answers the starter with the picks (result 50000, extra "SelectedPics", whose last entry stands
 * for "add").
 */
public class WeShopAlbumView extends LinearLayout implements ActivityResultListener {
	private final BaseActivity activity;
	private final ArrayList<AlbumItem> photoList;
	private final CoverInfo cover;
	private String cameraPath;
	private final View addButton;
	private final Animation shake;
	private final BaseAdapter adapter;
	private final BaseAdapter pickedAdapter;
	private final TextView countText;
	private final Button doneButton;

	public WeShopAlbumView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		LayoutInflater.from(activity).inflate(R.layout.weshop_album, this, true);
		Intent intent = activity.getIntent();
		ArrayList<AlbumItem> picked = intent.getParcelableArrayListExtra("SelectedPics");
		// A null or empty incoming list is replaced by a new one.
		photoList = picked != null && !picked.isEmpty() ? picked : new ArrayList<AlbumItem>();
		// Appends the type-0 entry when the list is empty or ends in a picture, so an insert at
		// size() - 1 always lands before the last entry.
		if (photoList.isEmpty() || photoList.get(photoList.size() - 1).type == 1) {
			photoList.add(new AlbumItem(0, ""));
		}
		CoverInfo given = (CoverInfo) intent.getSerializableExtra("CoverInfo");
		// The folder scan runs only when no CoverInfo was passed; if it finds none, a new
		// CoverInfo is used.
		ArrayList<CoverInfo> covers = given == null ? CoverInfo.scan() : null;
		cover = given != null ? given : covers.isEmpty() ? new CoverInfo() : covers.get(0);
		// checked is rebuilt to run parallel to paths: checked[i] is true when paths[i] is already
		// picked, so one grid position indexes both lists.
		cover.checked.clear();
		for (String path : cover.paths) {
			cover.checked.add(indexOf(path) >= 0);
		}
		// Sways the camera button by up to 10 px, four cycles in 500 ms, when a pick is refused.
		shake = new TranslateAnimation(0, 10, 0, 0);
		shake.setDuration(500);
		shake.setInterpolator(new CycleInterpolator(4));
		addButton = findViewById(R.id.album_camera);
		addButton.setOnClickListener(new AlbumOwner(this).cameraListener());
		countText = (TextView) findViewById(R.id.album_count);
		doneButton = (Button) findViewById(R.id.album_done);
		doneButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				done();
			}
		});
		adapter = new AlbumPickAdapter(this, cover);
		((GridView) findViewById(R.id.album_grid)).setAdapter(adapter);
		pickedAdapter = new AlbumPhotoGridAdapter(this);
		((GridView) findViewById(R.id.album_selected)).setAdapter(pickedAdapter);
		// Runs after both adapters exist, since refresh notifies both.
		refresh();
		// Registering lets camera results reach onActivityResult.
		activity.resultListeners.add(this);
	}

	/**
	 * Only type-1 entries can match, so the last entry is never returned; -1 means the path is not
	 * picked.
	 */
	private int indexOf(String path) {
		for (int i = 0; i < photoList.size(); i++) {
			if (photoList.get(i).type == 1 && photoList.get(i).path.equals(path)) {
				return i;
			}
		}
		return -1;
	}

	/** Picks the folder's picture at a position, or puts it back; a tenth pick shakes the camera button. */
	public void toggle(int position) {
		String path = cover.paths.get(position);
		int index = indexOf(path);
		if (index >= 0) {
			photoList.remove(index);
			cover.checked.set(position, false);
		} else if (photoList.size() >= 10) {
			addButton.startAnimation(shake);
			return;
		} else {
			// Inserted before the last entry: with [p1, add], picking p2 gives [p1, p2, add].
			photoList.add(photoList.size() - 1, new AlbumItem(1, path));
			cover.checked.set(position, true);
		}
		refresh();
	}

	private void refresh() {
		adapter.notifyDataSetChanged();
		pickedAdapter.notifyDataSetChanged();
		// Both counts come from the picked adapter's getCount, not from photoList directly.
		updateCount(this, pickedAdapter.getCount());
		countText.setText(pickedAdapter.getCount() + "/9");
	}

	private void done() {
		Intent data = new Intent();
		data.putParcelableArrayListExtra("SelectedPics", photoList);
		// The result code is 50000, not RESULT_OK, so the starter has to check for that code.
		activity.setResult(50000, data);
		activity.finish();
	}

	/** A picture the camera took (request 50001) joins the picks. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Same size limit as toggle, but over it nothing is added and nothing shakes; cameraPath
		// must be set through setCameraPath before the camera starts. The picture is not in the
		// folder, so cover.checked is not touched.
		if (requestCode == 50001 && resultCode == Activity.RESULT_OK && photoList.size() < 10) {
			photoList.add(photoList.size() - 1, new AlbumItem(1, cameraPath));
			refresh();
		}
	}

	public static ArrayList<AlbumItem> getPhotoList(WeShopAlbumView view) {
		return view.photoList;
	}

	public static BaseActivity getContext(WeShopAlbumView view) {
		return view.activity;
	}

	public static String getCameraPath(WeShopAlbumView view) {
		return view.cameraPath;
	}

	public static void setCameraPath(WeShopAlbumView view, String path) {
		view.cameraPath = path;
	}

	public static View getAddButton(WeShopAlbumView view) {
		return view.addButton;
	}

	public static Animation getShakeAnimation(WeShopAlbumView view) {
		return view.shake;
	}

	public static CoverInfo getSelected(WeShopAlbumView view) {
		return view.cover;
	}

	public static BaseAdapter getAdapter(WeShopAlbumView view) {
		return view.adapter;
	}

	public static BaseAdapter getPickedAdapter(WeShopAlbumView view) {
		return view.pickedAdapter;
	}

	/** The done button tells how many pictures it hands back. */
	public static void updateCount(WeShopAlbumView view, int count) {
		// The album_done string takes the count as its format argument.
		view.doneButton.setText(view.activity.getString(R.string.album_done, count));
	}

	public static TextView getCountText(WeShopAlbumView view) {
		return view.countText;
	}
}
