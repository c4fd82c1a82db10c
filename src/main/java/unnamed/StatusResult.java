package unnamed;

import java.io.Serializable;

/**
 * The "StatusInfo" node of a response.
 */
public class StatusResult implements Serializable {
	public boolean success;
	public String message = "";

	public StatusResult(NetworkObject node) {
		this.success = node.getBoolean("success");
		this.message = node.getString("message");
	}
}
