/*
 * Adapts a list of path strings for the file browser's list. Row 0 always shows the "up" label and
 * icon, whatever its path. Every other row shows the file's name, with a folder or plain icon
 * chosen from the file system when the row is drawn. Rows are reused through convertView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3104161.FileListActivity;
import cn.ralrotra.client3104161.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The rows of the file browser: the folder's own path first (up a folder), then its files.
 */
public final class FileListAdapter extends BaseAdapter {
	private final FileListActivity activity;
	private final LayoutInflater inflater;
	/**
	 * An untyped list whose elements are cast to String in getView; position 0 is always drawn as
	 * the up row.
	 */
	private final ArrayList paths;

	public FileListAdapter(FileListActivity activity, Context context, ArrayList paths) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.paths = paths;
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so ids change whenever the list is reloaded.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; no holder is kept, so findViewById runs on every draw.
		View row = convertView != null ? convertView : inflater.inflate(R.layout.file_list_item, parent, false);
		File file = new File((String) paths.get(position));
		TextView name = (TextView) row.findViewById(R.id.file_name);
		ImageView icon = (ImageView) row.findViewById(R.id.file_icon);
		if (position == 0) {
			name.setText(R.string.file_list_up);
			icon.setImageResource(R.drawable.file_up);
		} else {
			name.setText(file.getName());
			// isDirectory is checked each time the row is drawn, so a path that no longer exists
			// gets the plain icon.
			icon.setImageResource(file.isDirectory() ? R.drawable.file_folder : R.drawable.file_plain);
		}
		return row;
	}
}
