package unnamed;

/**
 * The answer to adding a receiver address: its new id.
 */
public class AddAddressResult {
	public StatusResult status;
	public int receiverId;

	public AddAddressResult(NetworkObject node) {
		status = new StatusResult(node.getObject("StatusInfo"));
		// Read even when the add failed; status tells whether the id means anything.
		receiverId = node.getInt("receiverId");
	}
}
