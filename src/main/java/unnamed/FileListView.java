/*
 * Builds a full-size ListView, stores it on the activity's listView, and lists the external
 * storage root straight away. open() lists and sorts a folder, then passes the folder's path and
 * its files to FileListActivity.loadDirectory. A click on row 0 opens the parent folder and a
 * click on a folder opens it. A click on a file ends the activity with RESULT_OK and the file's
 * uri as data.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client3104161.FileListActivity;

import java.io.File;
import java.util.Arrays;

/**
 * The file browser, from the storage's top: its first row goes up a folder, a folder opens, and a
 * file is picked and handed back as the result's data.
 */
public final class FileListView extends LinearLayout implements AdapterView.OnItemClickListener {
	private final FileListActivity activity;

	public FileListView(FileListActivity activity, Context context) {
		super(context);
		this.activity = activity;
		activity.listView = new ListView(context);
		activity.listView.setOnItemClickListener(this);
		addView(activity.listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		open(Environment.getExternalStorageDirectory());
	}

	private void open(File folder) {
		// listFiles gives null when the folder can't be read; the sort is then skipped and the
		// null is passed on.
		File[] files = folder.listFiles();
		if (files != null) {
			// File sorts by its path name, so folders and files are mixed in name order.
			Arrays.sort(files);
		}
		FileListActivity.loadDirectory(activity, folder.getPath(), files);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row 0 holds the current folder's path, so its parent is the folder above. At the file
		// system root getParentFile is null and the click does nothing.
		File file = new File((String) parent.getItemAtPosition(position));
		if (position == 0) {
			if (file.getParentFile() != null) {
				open(file.getParentFile());
			}
		} else if (file.isDirectory()) {
			open(file);
		} else {
			activity.setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
			activity.finish();
		}
	}
}
