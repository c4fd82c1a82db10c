package unnamed;

import android.graphics.Color;

import java.util.ArrayList;

/**
 * The advert of the web container: shown at most once every interval minutes for duration
 * milliseconds; type 0 opens the first action on a tap.
 */
public class AdConfig {
	public int interval;
	public int type;
	public boolean closeOnTouch;
	public int backgroundColor;
	public String imageUrl;
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	public int duration;

	public AdConfig(NetworkObject node) {
		interval = node.getInt("interval");
		type = node.getInt("type");
		closeOnTouch = node.getBoolean("closeOnTouch");
		// An empty value gives black. Color.parseColor throws IllegalArgumentException on an
		// unknown color, which fails the whole parse.
		backgroundColor = node.getString("backgroundColor").equals("") ? Color.BLACK : Color.parseColor(node.getString("backgroundColor"));
		imageUrl = node.getString("imageUrl");
		for (NetworkObject action : node.getList("actions")) {
			actions.add(new ActionItem(action));
		}
		// Read in milliseconds, unlike interval, which is in minutes.
		duration = node.getInt("duration");
	}
}
