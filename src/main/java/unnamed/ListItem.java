package unnamed;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An entry of a list the server sends: its id, title, icon, note, pictures and price, and the
 * action a tap opens.
 */
public class ListItem implements Serializable {
	public int id;
	public ArrayList<String> images = new ArrayList<String>();
	public String title = "";
	public String iconUrl = "";
	public String info = "";
	public Price price;
	public ActionItem action = new ActionItem();

	public ListItem() {
	}

	/**
	 * Price stays null when the node has no price key.
	 */
	public ListItem(NetworkObject node) {
		id = node.getInt("id");
		JSONArray urls = node.json.optJSONArray("images");
		for (int i = 0; urls != null && i < urls.length(); i++) {
			images.add(urls.optString(i));
		}
		// Guarantees at least one image, so images.get(0) never fails.
		if (images.isEmpty()) {
			images.add("");
		}
		title = node.getString("title");
		iconUrl = node.getString("iconUrl");
		info = node.getString("info");
		// Price is read only when the key exists; callers must check it for null.
		if (node.json.has("price")) {
			price = new Price(node.getObject("price"));
		}
		// Replaces the default empty action from the field initializer.
		action = new ActionItem(node.getObject("action"));
	}

	/** A price as the server formats it. */
	public static class Price implements Serializable {
		private final String text;

		Price(NetworkObject node) {
			text = node.getString("text");
		}

		public String getText() {
			return text;
		}
	}
}
