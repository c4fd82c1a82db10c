package unnamed;

/** A seller's shipping to a receiver: code 1 a fee with its kind as message, 0 free, -1 not delivered there. */
public class ShippingInfo {
	public int code;
	public String message;
	public Money fee;

	public ShippingInfo(NetworkObject node) {
		code = node.getInt("code");
		message = node.getString("message");
		// The fee is parsed for every code, even free or undelivered.
		fee = new Money(node.getObject("fee"));
	}
}
