package unnamed;

import java.io.Serializable;

/**
 * A child category of a content list; its id names the list it opens.
 */
public class SubItem implements Serializable {
	public int id;
	public String title = "";
	public String imageUrl = "";

	public SubItem(NetworkObject node) {
		// The id picks the list this child category opens.
		id = node.getInt("id");
		title = node.getString("title");
		imageUrl = node.getString("imageUrl");
	}
}
