package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's receiver addresses, as the screen for choosing one shows them.
 */
public class ReceiverAddressList implements Serializable {
	public StatusResult status;
	public ArrayList<ReceiverAddress> addresses = new ArrayList<ReceiverAddress>();

	public ReceiverAddressList() {
	}

	public ReceiverAddressList(NetworkObject node) {
		status = new StatusResult(node.getObject("StatusInfo"));
		// Each entry becomes a ReceiverAddress in server order; an empty list leaves addresses
		// empty.
		for (NetworkObject item : node.getList("addresses")) {
			addresses.add(new ReceiverAddress(item));
		}
	}
}
