package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's receiver addresses, as the screen for choosing one shows them.
 */
public class DefaultReceiver implements Serializable {
	public StatusResult status;
	public ArrayList<ReceiverAddress> addresses = new ArrayList<ReceiverAddress>();

	public DefaultReceiver() {
	}

	public DefaultReceiver(NetworkObject node) {
		status = new StatusResult(node.getObject("StatusInfo"));
		for (NetworkObject item : node.getList("addresses")) {
			addresses.add(new ReceiverAddress(item));
		}
	}
}
