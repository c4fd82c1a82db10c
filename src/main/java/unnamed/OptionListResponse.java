/*
 * Turns a server reply into its status, read from StatusInfo, and one FieldOption per entry of the
 * options list, kept in reply order.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The choices of a catalog (/action/Catalog).
 */
public final class OptionListResponse {
	public StatusResult status;
	public ArrayList<FieldOption> options = new ArrayList<FieldOption>();

	public OptionListResponse(NetworkObject node) {
		status = new StatusResult(node.getObject("StatusInfo"));
		for (NetworkObject option : node.getList("options")) {
			options.add(new FieldOption(option));
		}
	}
}
