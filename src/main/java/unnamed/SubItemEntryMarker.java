package unnamed;

/**
 * A marker entry at the end of a list's sub items.
 */
public class SubItemEntryMarker extends SubItem {
	public SubItemEntryMarker(NetworkObject node) {
		// Same fields as SubItem; only its type marks the end entry.
		super(node);
	}
}
