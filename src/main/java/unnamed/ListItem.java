package unnamed;

import java.io.Serializable;

/**
 * An entry of a list the server sends: its id, title, icon and note, and the action it opens.
 */
public class ListItem implements Serializable {
	public int id;
	public String title = "";
	public String iconUrl = "";
	public String info = "";
	public ActionItem action = new ActionItem();

	public ListItem() {
	}

	public ListItem(NetworkObject node) {
		id = node.getInt("id");
		title = node.getString("title");
		iconUrl = node.getString("iconUrl");
		info = node.getString("info");
		action = new ActionItem(node.getObject("action"));
	}
}
