package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group of actions; its screen shows the items as tabs.
 */
public class ActionGroup implements Serializable {
	public int id;
	public String title = "";
	public ArrayList<ActionItem> items = new ArrayList<ActionItem>();

	/**
	 * Items are added in the order the server lists them; an empty list gives none.
	 */
	public ActionGroup(NetworkObject node) {
		id = node.getInt("id");
		title = node.getString("title");
		for (NetworkObject item : node.getList("items")) {
			items.add(new ActionItem(item));
		}
	}
}
