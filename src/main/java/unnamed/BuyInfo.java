package unnamed;

/** What the buy page buys: a SKU of an item, its price, the count and the stock left. */
public class BuyInfo {
	public Money price;
	public int buyCount;
	public int stock;
	public long sellerId;
	public long skuId;
	public long itemId;
	public String title;
	public String skuName;
	public String shopName;

	/**
	 * The ids are longs, and the price comes from the node's "price" object.
	 */
	public BuyInfo(NetworkObject node) {
		price = new Money(node.getObject("price"));
		buyCount = node.getInt("buyCount");
		// stock is the count left, read as the node gives it.
		stock = node.getInt("stock");
		sellerId = node.getLong("sellerId");
		skuId = node.getLong("skuId");
		itemId = node.getLong("itemId");
		title = node.getString("title");
		skuName = node.getString("skuName");
		shopName = node.getString("shopName");
	}
}
