package unnamed;

/**
 * A marker entry at the end of a list's map items.
 */
public class ListEntryMarker extends MapItem {
	/**
	 * Parses like any map item; only its type sets it apart.
	 */
	public ListEntryMarker(NetworkObject node) {
		super(node);
	}
}
