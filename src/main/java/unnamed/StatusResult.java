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
		// Field initializers run before the constructor body, so actions is already a list here
		// even though it is declared below.
		for (NetworkObject action : node.getList("actions")) {
			this.actions.add(new ActionItem(action));
		}
		this.retryDisabled = node.getBoolean("retryDisabled");
	}

	/** The actions the status offers, and whether it forbids trying again. */
	public java.util.ArrayList<ActionItem> actions = new java.util.ArrayList<ActionItem>();
	public boolean retryDisabled;
}
