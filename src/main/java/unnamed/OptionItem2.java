package unnamed;

import java.io.Serializable;

/**
 * One choice of a dropdown or check box field: the value sent and the text shown.
 */
public class OptionItem2 implements Serializable {
	public String value = "";
	public String text = "";

	public OptionItem2(NetworkObject node) {
		value = node.getString("value");
		text = node.getString("text");
	}
}
