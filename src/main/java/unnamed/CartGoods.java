package unnamed;

/** A line of a cart: count of a SKU of an item at its price. */
public class CartGoods {
	public long itemId;
	public long skuId;
	public String title;
	public String skuName;
	public String imageUrl;
	public Money price;
	public int count;

	/**
	 * price comes from the node's "price" object. count is shown as "x" followed by the count,
	 * e.g. "x3".
	 */
	public CartGoods(NetworkObject node) {
		itemId = node.getLong("itemId");
		skuId = node.getLong("skuId");
		title = node.getString("title");
		skuName = node.getString("skuName");
		imageUrl = node.getString("imageUrl");
		price = new Money(node.getObject("price"));
		count = node.getInt("count");
	}
}
