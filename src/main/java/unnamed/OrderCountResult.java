/*
 * Reads the order counts straight from a server reply: the status from its StatusInfo object and
 * one int per order state, with no checks or totals.
 */
package unnamed;

/**
 * How many of the user's orders wait in each state.
 */
public class OrderCountResult {
	public StatusResult response;
	public int pendingPay;
	public int pendingShip;
	public int pendingReceive;
	public int pendingComment;
	public int refund;

	public OrderCountResult(NetworkObject node) {
		response = new StatusResult(node.getObject("StatusInfo"));
		pendingPay = node.getInt("pendingPay");
		pendingShip = node.getInt("pendingShip");
		pendingReceive = node.getInt("pendingReceive");
		pendingComment = node.getInt("pendingComment");
		refund = node.getInt("refund");
	}
}
