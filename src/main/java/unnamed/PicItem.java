package unnamed;

/**
 * A picture the server stores, by its id.
 */
public class PicItem {
	public long id;

	public PicItem(NetworkObject node) {
		// Only the id is read from the node.
		id = node.getLong("id");
	}
}
