package unnamed;

/** The shipping of one seller's goods of a cart. */
public class ShippingFeeEntry {
	public long sellerId;
	public ShippingInfo shipping;

	public ShippingFeeEntry(NetworkObject node) {
		// Ties this shipping to the seller whose goods it covers.
		sellerId = node.getLong("sellerId");
		shipping = new ShippingInfo(node.getObject("shipping"));
	}
}
