package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One entry of a content list: its title, text, picture and the actions a tap opens.
 */
public class MapItem implements Serializable {
	public String title = "";
	public String description = "";
	public String imageUrl = "";
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	public Detail detail;

	public MapItem(NetworkObject node) {
		title = node.getString("title");
		description = node.getString("description");
		imageUrl = node.getString("imageUrl");
		// Actions keep the server's order; a tap opens the first.
		for (NetworkObject action : node.getList("actions")) {
			actions.add(new ActionItem(action));
		}
		// detail is always set, built from whatever the detail node holds.
		detail = new Detail(node.getObject("detail"));
	}

	/** The title, as list rows show it. */
	public String toString() {
		return title;
	}

	/** Where the entry is, for maps. */
	public static class Detail implements Serializable {
		public Location location;

		Detail(NetworkObject node) {
			location = new Location(node.getObject("location"));
		}
	}

	/** A place: its position (degrees, empty when unknown) and what its map card shows. */
	public static class Location implements Serializable {
		public String id = "";
		public String title = "";
		/**
		 * Coordinates stay as text; empty means unknown, so check before parsing.
		 */
		public String latitude = "";
		public String longitude = "";
		public String address = "";
		public String description = "";
		public String phone = "";

		/**
		 * Each field is replaced by the server value, overriding the empty defaults.
		 */
		public Location(NetworkObject node) {
			id = node.getString("id");
			title = node.getString("title");
			latitude = node.getString("latitude");
			longitude = node.getString("longitude");
			address = node.getString("address");
			description = node.getString("description");
			phone = node.getString("phone");
		}
	}
}
