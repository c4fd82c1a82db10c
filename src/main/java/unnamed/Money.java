package unnamed;

import java.io.Serializable;

/**
 * An amount of money as the server sends it: {"value": "12.50"}.
 */
public class Money implements Serializable {
	public String value = "";

	public Money(NetworkObject node) {
		value = node.getString("value");
	}

	/** The amount in yuan with two decimals, e.g. "¥12.50". */
	public String format() {
		try {
			// "12.5" gives "¥12.50". Text that is not a number, empty included, comes back
			// unchanged.
			return String.format("¥%.2f", Double.parseDouble(value));
		} catch (NumberFormatException e) {
			return value;
		}
	}
}
