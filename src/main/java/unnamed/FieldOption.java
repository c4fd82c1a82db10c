package unnamed;

import java.io.Serializable;

/**
 * One choice of a dropdown or check box field: the value sent and the text shown.
 */
public class FieldOption implements Serializable {
	public String value = "";
	public String text = "";

	/**
	 * The "" defaults are replaced by whatever the node holds for value and text.
	 */
	public FieldOption(NetworkObject node) {
		value = node.getString("value");
		text = node.getString("text");
	}
}
