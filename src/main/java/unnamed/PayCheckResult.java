package unnamed;

/**
 * The server's answer to "is the order paid?" (WsOrderPayCheck).
 */
public final class PayCheckResult {
	public StatusResult status;
	public boolean paid;

	public PayCheckResult(NetworkObject node) {
		status = new StatusResult(node.getObject("StatusInfo"));
		// This is false when the key is absent, the same as not paid.
		paid = node.getBoolean("paid");
	}
}
