package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One line of an order: a product with its price and count. In an order's detail a line without
 * a product is the order's summary row.
 */
public class OrderItem implements Serializable {
	public long orderId;
	public long itemId;
	public String name;
	public String imageUrl;
	public String flag;
	public String brief;
	public Money price;
	public int quantity;
	public ActionItem product;
	public ArrayList actions = new ArrayList();

	public OrderItem(NetworkObject node) {
		orderId = node.getLong("orderId");
		itemId = node.getLong("itemId");
		name = node.getString("name");
		imageUrl = node.getString("imageUrl");
		flag = node.getString("flag");
		brief = node.getString("brief");
		// price is never null. A missing price gives an empty value.
		price = new Money(node.getObject("price"));
		quantity = node.getInt("quantity");
		// product is null when the key is absent, which is how a summary row is told from a
		// product line.
		product = node.json.has("product") ? new ActionItem(node.getObject("product")) : null;
		for (NetworkObject action : node.getList("actions")) {
			actions.add(new ActionItem(action));
		}
	}
}
