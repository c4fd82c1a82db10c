package unnamed;

/**
 * A cart as its checkout shows it: its id, the user's default receiver (or none), the identity
 * that the checkout sends back once, and the action of its link.
 */
public class CartInfo {
	public String cartId;
	public boolean hasReceiver;
	public ReceiverAddress receiverAddress;
	public String orderIdentity;
	public ActionItem linkAction;

	/**
	 * receiverAddress is null when the node has none, whatever hasReceiver says.
	 */
	public CartInfo(NetworkObject node) {
		cartId = node.getString("cartId");
		hasReceiver = node.getBoolean("hasReceiver");
		receiverAddress = node.json.has("receiverAddress") ? new ReceiverAddress(node.getObject("receiverAddress")) : null;
		orderIdentity = node.getString("orderIdentity");
		linkAction = new ActionItem(node.getObject("linkAction"));
	}
}
