package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One field of an action's form, as the server sends it. A dropdown with a catalogId is filled
 * from the catalog by the choice made in the dropdown that parent names.
 */
public class FormField implements Serializable {
	/**
	 * Type codes as the server sends them in "type"; any other number is kept as it stands.
	 */
	public static final int TEXT = 1, NUMBER = 2, DROPDOWN = 3, CHECKBOXES = 4, LONG_TEXT = 5, PHOTO = 6, FILE = 7, IMAGE = 8;
	public int type;
	public String name = "";
	public String title = "";
	public String value = "";
	public String sourceId = "";
	public String catalogId = "";
	public String parent = "";
	public ArrayList<FieldOption> options = new ArrayList<FieldOption>();

	public FormField(NetworkObject node) {
		type = node.getInt("type");
		name = node.getString("name");
		title = node.getString("title");
		value = node.getString("value");
		sourceId = node.getString("sourceId");
		catalogId = node.getString("catalogId");
		parent = node.getString("parent");
		// Options keep the server's order.
		for (NetworkObject option : node.getList("options")) {
			options.add(new FieldOption(option));
		}
	}
}
