package unnamed;

/**
 * A page of an inner web view's own back history, with the two flags its web client records.
 */
public class HistoryEntry {
	public final String url;
	public final boolean reload;
	public final boolean keep;

	/**
	 * All fields are final; an entry never changes after it is made.
	 */
	public HistoryEntry(String url, boolean reload, boolean keep) {
		this.url = url;
		this.reload = reload;
		this.keep = keep;
	}
}
