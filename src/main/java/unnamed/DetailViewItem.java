package unnamed;

/**
 * The server's answer to a posted comment or evaluation: its status.
 */
public class DetailViewItem {
	public StatusResult status;

	public DetailViewItem(NetworkObject node) {
		status = new StatusResult(node.getObject("StatusInfo"));
	}
}
