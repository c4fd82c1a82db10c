package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A titled section of a shop, holding a list of entries.
 */
public class ShopSection implements Serializable {
	public String title;
	public Content content = new Content();

	public ShopSection(NetworkObject node) {
		title = node.getString("title");
		// Items sit one level down, under "content", and are kept in content.items in server
		// order.
		for (NetworkObject item : node.getObject("content").getList("items")) {
			content.items.add(new ListItem(item));
		}
	}

	public static class Content implements Serializable {
		public ArrayList<ListItem> items = new ArrayList<ListItem>();
	}
}
