package unnamed;

import java.io.Serializable;

/**
 * The article a reader shows: its id, its title and what else the server needs to find it.
 */
public class ItemInfo implements Serializable {
	public String itemId;
	public String title;
	public String extra;

	/**
	 * Values are stored as given; none is checked for null or empty.
	 */
	public ItemInfo(String itemId, String title, String extra) {
		this.itemId = itemId;
		this.title = title;
		this.extra = extra;
	}
}
