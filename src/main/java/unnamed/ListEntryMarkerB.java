package unnamed;

/**
 * A marker entry at the end of a list's sub items.
 */
public class ListEntryMarkerB extends SubItem {
	public ListEntryMarkerB(NetworkObject node) {
		super(node);
	}
}
