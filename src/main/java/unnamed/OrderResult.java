/*
 * Builds a page of orders from a server reply: the status from StatusInfo, then one OrderGroup per
 * entry of orders, in reply order.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A page of the user's orders.
 */
public class OrderResult {
	public StatusResult status;
	public ArrayList orders = new ArrayList();

	public OrderResult(NetworkObject response) {
		status = new StatusResult(response.getObject("StatusInfo"));
		for (NetworkObject node : response.getList("orders")) {
			orders.add(new OrderGroup(node));
		}
	}
}
