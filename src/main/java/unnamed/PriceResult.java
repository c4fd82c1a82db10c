package unnamed;

/**
 * The server's quote for a purchase: the freight to the receiver (type above 0: the fee is
 * charged) and the seller's own discount.
 */
public class PriceResult {
	public StatusResult status;
	public Freight freight;
	public Discount discount;

	public PriceResult(NetworkObject node) {
		// All three nodes are parsed even when the status reports failure.
		status = new StatusResult(node.getObject("StatusInfo"));
		freight = new Freight(node.getObject("freight"));
		discount = new Discount(node.getObject("discount"));
	}

	public static class Freight {
		public int type;
		public Money fee;

		Freight(NetworkObject node) {
			// Above 0 means the fee is charged.
			type = node.getInt("type");
			fee = new Money(node.getObject("fee"));
		}
	}

	public static class Discount {
		public Money amount;

		Discount(NetworkObject node) {
			// The seller's own discount, as money.
			amount = new Money(node.getObject("amount"));
		}
	}
}
