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

	public MapItem(NetworkObject node) {
		title = node.getString("title");
		description = node.getString("description");
		imageUrl = node.getString("imageUrl");
		for (NetworkObject action : node.getList("actions")) {
			actions.add(new ActionItem(action));
		}
	}

	/** The title, as list rows show it. */
	public String toString() {
		return title;
	}
}
