package unnamed;

import android.graphics.Color;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A module page as the server answers it: its HTML, or the native blocks it is built of with its
 * background; url and params are the request that loads it again.
 */
public class ModulePage implements Serializable {
	public StatusResult status;
	public String title;
	public String html;
	public int bgColor;
	public String imageUrl;
	/**
	 * This stays empty when the answer has no "blocks" array, as for a page given as HTML.
	 */
	public ArrayList<ModuleBlock> blocks = new ArrayList<ModuleBlock>();
	/**
	 * url and params are not read from the answer. They start empty until the caller sets them.
	 */
	public String url = "";
	public String params = "";

	public ModulePage(NetworkObject node) {
		status = new StatusResult(node.getObject("StatusInfo"));
		title = node.getString("title");
		html = node.getString("html");
		bgColor = color(node.getString("bgColor"));
		imageUrl = node.getString("imageUrl");
		for (NetworkObject block : node.getList("blocks")) {
			blocks.add(new ModuleBlock(block));
		}
	}

	/** A colour written "#rrggbb"; none (0) when empty. */
	static int color(String value) {
		// Color.parseColor throws IllegalArgumentException on text it cannot read. Only an empty
		// value is guarded here.
		return value.equals("") ? 0 : Color.parseColor(value);
	}

	/** One block of a native page: its kind, how it looks, and its items. */
	public static class ModuleBlock implements Serializable {
		public String type;
		public String title;
		public String name;
		public int selected;
		public ModuleSettings settings;
		public ArrayList<ModuleItem> items = new ArrayList<ModuleItem>();

		public ModuleBlock(NetworkObject node) {
			type = node.getString("type");
			title = node.getString("title");
			name = node.getString("name");
			// This is -1 when the key is absent, not the 0 that getInt would give, so "no
			// selection" differs from the first item.
			selected = node.json.optInt("selected", -1);
			// settings is never null. A missing "settings" object gives all defaults.
			settings = new ModuleSettings(node.getObject("settings"));
			for (NetworkObject item : node.getList("items")) {
				items.add(new ModuleItem(item));
			}
		}
	}
}
