/*
 * Builds an order's detail from a server reply: the status from StatusInfo, one OrderItem per
 * entry of items, then the summary and totals objects, each copied into a nested holder of display
 * strings.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order's detail: its lines, the last of them the summary row, and the texts of its summary.
 */
public class OrderData implements Serializable {
	public StatusResult status;
	/**
	 * The list is raw; each element is an OrderItem, added in the order of the reply's items list.
	 */
	public ArrayList items = new ArrayList();
	public Summary summary;
	public Totals totals;

	public OrderData(NetworkObject response) {
		status = new StatusResult(response.getObject("StatusInfo"));
		for (NetworkObject node : response.getList("items")) {
			items.add(new OrderItem(node));
		}
		summary = new Summary(response.getObject("summary"));
		totals = new Totals(response.getObject("totals"));
	}

	public static class Summary implements Serializable {
		public String quantity;
		public String money;
		public String mailFee;

		Summary(NetworkObject node) {
			quantity = node.getString("quantity");
			money = node.getString("money");
			mailFee = node.getString("mailFee");
		}
	}

	public static class Totals implements Serializable {
		public String total;
		public String totalNote;

		Totals(NetworkObject node) {
			total = node.getString("total");
			totalNote = node.getString("totalNote");
		}
	}
}
