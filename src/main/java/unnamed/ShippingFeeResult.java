package unnamed;

import java.util.ArrayList;

/** The shipping of a cart's goods to a receiver, one entry for each seller. */
public class ShippingFeeResult {
	public StatusResult status;
	public ArrayList<ShippingFeeEntry> entries = new ArrayList<ShippingFeeEntry>();

	public ShippingFeeResult(NetworkObject node) {
		status = new StatusResult(node.getObject("StatusInfo"));
		// One entry per seller, in server order; an empty list leaves entries empty.
		for (NetworkObject entry : node.getList("entries")) {
			entries.add(new ShippingFeeEntry(entry));
		}
	}
}
