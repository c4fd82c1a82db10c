package unnamed;

/**
 * One coupon of the user's list. A coupon offered to the user (to accept or reject) carries its
 * log id as id; one the user holds has id 0.
 */
public class Coupon {
	public int type;
	public int id;
	public String title;
	public String note;
	public String startDate;
	public String endDate;
	/**
	 * The dates stay as the server's strings and are not parsed here.
	 */
	public boolean hasDateRange;
	public Info info;
	public Money badge;
	/**
	 * usedCount and totalCount are taken as sent, and nothing here checks one against the other.
	 */
	public int usedCount;
	public int totalCount;
	public ActionItem actionItem;

	public Coupon(NetworkObject node) {
		type = node.getInt("type");
		id = node.getInt("id");
		title = node.getString("title");
		note = node.getString("note");
		startDate = node.getString("startDate");
		endDate = node.getString("endDate");
		hasDateRange = node.getBoolean("hasDateRange");
		// info, badge and actionItem are null when their keys are absent, so callers must check
		// them before use.
		info = node.json.has("info") ? new Info(node.getObject("info")) : null;
		badge = node.json.has("badge") ? new Money(node.getObject("badge")) : null;
		usedCount = node.getInt("usedCount");
		totalCount = node.getInt("totalCount");
		actionItem = node.json.has("actionItem") ? new ActionItem(node.getObject("actionItem")) : null;
	}

	/** What the coupon is good for, e.g. "满100元可用". */
	public static class Info {
		private final String text;

		Info(NetworkObject node) {
			text = node.getString("text");
		}

		public String getText() {
			return text;
		}
	}
}
