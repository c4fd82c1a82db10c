/*
 * Serves a list to an Android list view: the count and items come straight from the list, each id
 * is its position, and getView hands every row to the subclass's getItemView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * An adapter over a list whose subclasses build each row in getItemView.
 */
public abstract class BaseListAdapter extends BaseAdapter {
	protected final Context context;
	protected final AdapterOptions options;
	/**
	 * Not final, so a subclass may replace the list; getCount and getItem read it again on each
	 * call.
	 */
	protected List list;

	public BaseListAdapter(Context context, AdapterOptions options, List list) {
		this.context = context;
		this.options = options;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Because ids are positions, an item's id changes when rows before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);
	}

	protected abstract View getItemView(int position, View convertView, ViewGroup parent);
}
