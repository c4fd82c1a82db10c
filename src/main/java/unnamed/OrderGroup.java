package unnamed;

import java.util.ArrayList;

/**
 * One order of the order list: its shop, status, total, lines and the actions it allows now.
 */
public class OrderGroup {
	public int id;
	public String shopName;
	public String statusText;
	public Money totalPrice;
	public long toUid;
	/**
	 * These are untyped lists: items holds OrderItem and actions holds ActionItem, both in the
	 * server's order.
	 */
	public ArrayList items = new ArrayList();
	public ArrayList actions = new ArrayList();

	public OrderGroup(NetworkObject node) {
		id = node.getInt("id");
		shopName = node.getString("shopName");
		statusText = node.getString("statusText");
		// This is never null. A missing totalPrice gives an empty value.
		totalPrice = new Money(node.getObject("totalPrice"));
		toUid = node.getLong("toUid");
		for (NetworkObject item : node.getList("items")) {
			items.add(new OrderItem(item));
		}
		for (NetworkObject action : node.getList("actions")) {
			actions.add(new ActionItem(action));
		}
	}
}
