package unnamed;

/** The seller of an order: its user id and its shop's. */
public class OrderSeller {
	public long uid;
	public long shopUid;

	public OrderSeller(NetworkObject node) {
		// Both ids are 0 when their keys are absent.
		uid = node.getLong("uid");
		shopUid = node.getLong("shopUid");
	}
}
