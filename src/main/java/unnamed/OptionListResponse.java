package unnamed;

import java.util.ArrayList;

/**
 * The choices of a catalog (/action/Catalog).
 */
public final class OptionListResponse {
	public StatusResult status;
	public ArrayList<OptionItem2> options = new ArrayList<OptionItem2>();

	public OptionListResponse(NetworkObject node) {
		status = new StatusResult(node.getObject("StatusInfo"));
		for (NetworkObject option : node.getList("options")) {
			options.add(new OptionItem2(option));
		}
	}
}
