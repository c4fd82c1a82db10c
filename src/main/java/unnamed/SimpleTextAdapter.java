package unnamed;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * Rows of text bound from maps, as SimpleAdapter binds them.
 */
final class SimpleTextAdapter extends SimpleAdapter {
	SimpleTextAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
		// Adds nothing to SimpleAdapter: from[i] names the map key bound to view id to[i].
		super(context, data, resource, from, to);
	}
}
