package unnamed;

import org.json.JSONArray;

/**
 * The answer to an order's submit: whether it needs paying, its order id (tid) or, from a cart,
 * the ids of its orders with commas (tids), and the ways it may be paid, kept as the server's JSON
 * array text [{type, name}] that the pay screen reads.
 */
public class OrderSubmitResult {
	public StatusResult status;
	public boolean needPay;
	public long tid;
	public String tids;
	public String payTypes;

	public OrderSubmitResult(NetworkObject node) {
		status = new StatusResult(node.getObject("StatusInfo"));
		needPay = node.getBoolean("needPay");
		tid = node.getLong("tid");
		tids = node.getString("tids");
		JSONArray types = node.json.optJSONArray("payTypes");
		// An absent or non-array payTypes becomes "[]", so the pay screen always gets array text
		// it can parse.
		payTypes = types == null ? "[]" : types.toString();
	}
}
