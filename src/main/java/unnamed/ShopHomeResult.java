package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A shop's home as the server sends it: the shop's name and notice and its products.
 */
public class ShopHomeResult implements Serializable {
	public StatusResult status;
	public String name = "";
	public String notice = "";
	public ArrayList<ListItem> items = new ArrayList<ListItem>();

	public ShopHomeResult(NetworkObject node) {
		// Name, notice and items are read even when the status reports failure; the empty defaults
		// are replaced.
		status = new StatusResult(node.getObject("StatusInfo"));
		name = node.getString("name");
		notice = node.getString("notice");
		for (NetworkObject item : node.getList("items")) {
			items.add(new ListItem(item));
		}
	}
}
