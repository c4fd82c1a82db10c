package unnamed;

/**
 * The server's answer to a pay request (WsOrderPay, PayGet): the data handed to the pay app and
 * the notify data its reply is checked against.
 */
public final class PayResult {
	public StatusResult status;
	public String payData;
	public String notifyData;

	public PayResult(NetworkObject node) {
		status = new StatusResult(node.getObject("StatusInfo"));
		payData = node.getString("payData");
		// notifyData is the text that PayResultParser.getNotifyResult looks for in the pay app's
		// reply.
		notifyData = node.getString("notifyData");
	}
}
