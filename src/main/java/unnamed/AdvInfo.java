package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The advert the web-app mode shows over its first page: an icon, whose tap opens the first of
 * its actions when it is clickable (0).
 */
public class AdvInfo implements Serializable {
	public int clickable;
	public String iconUrl = "";
	public ArrayList<ActionItem> items = new ArrayList<ActionItem>();

	public AdvInfo(NetworkObject node) {
		// 0 makes the icon tappable; any other value leaves it inert.
		clickable = node.getInt("clickable");
		iconUrl = node.getString("iconUrl");
		// Kept in server order; a tap opens the first.
		for (NetworkObject item : node.getList("items")) {
			items.add(new ActionItem(item));
		}
	}
}
