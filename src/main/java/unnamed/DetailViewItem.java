package unnamed;

/**
 * The server's answer to a posted comment: its status and the comment as it is now listed.
 */
public class DetailViewItem {
	public StatusResult status;
	public Comment comment;

	public DetailViewItem(NetworkObject node) {
		status = new StatusResult(node.getObject("StatusInfo"));
		// comment is parsed whatever the status reports.
		comment = new Comment(node.getObject("comment"));
	}
}
