package unnamed;

import java.util.ArrayList;

/**
 * An order's logistics: its packages (actions whose actionParam names one), and the carrier,
 * waybill and traces of the package asked for.
 */
public class LogisticInfo {
	public StatusResult status;
	/**
	 * Holds ActionItem objects in a raw list, so callers cast.
	 */
	public ArrayList packages = new ArrayList();
	public String company;
	public String waybill;
	public ArrayList<String> traces = new ArrayList<String>();

	public LogisticInfo(NetworkObject response) {
		status = new StatusResult(response.getObject("StatusInfo"));
		for (NetworkObject node : response.getList("packages")) {
			packages.add(new ActionItem(node));
		}
		company = response.getString("company");
		waybill = response.getString("waybill");
		for (NetworkObject node : response.getList("traces")) {
			// Each trace becomes one line: time, two spaces, then text, e.g. "09:00  Shipped".
			traces.add(node.getString("time") + "  " + node.getString("text"));
		}
	}
}
