package unnamed;

/** A seller's row of a cart: the shop and its shipping, as a label and a fee. */
public class CartShippingItem {
	public long sellerId;
	public String shopName;
	public String feeLabel = "";
	public String feeText = "";

	/**
	 * Only the seller and shop come from the node; the fee label and text stay empty until set
	 * elsewhere.
	 */
	public CartShippingItem(NetworkObject node) {
		sellerId = node.getLong("sellerId");
		shopName = node.getString("shopName");
	}
}
