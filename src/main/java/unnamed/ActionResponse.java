package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to an action: a form (formType 0: fields and buttons), a custom list of
 * rows (each one an answer of its own, run by its first action), or a status; and the screen's
 * header, which is null when the answer keeps the one shown. param is added to the actions that
 * the screen's rows run.
 */
public class ActionResponse implements Serializable {
	public StatusResult status;
	public String header;
	public int formType;
	/**
	 * "" until parsed, and replaced by the server's value.
	 */
	public String param = "";
	public ArrayList<FormField> fields = new ArrayList<FormField>();
	public ArrayList<ActionItem> buttons = new ArrayList<ActionItem>();
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	public ArrayList<ActionResponse> items = new ArrayList<ActionResponse>();

	public ActionResponse(NetworkObject node) {
		status = new StatusResult(node.getObject("StatusInfo"));
		// Null only when the key is absent. A header present but empty still replaces the one
		// shown.
		header = node.json.has("header") ? node.getString("header") : null;
		formType = node.getInt("formType");
		param = node.getString("param");
		for (NetworkObject field : node.getList("fields")) {
			fields.add(new FormField(field));
		}
		for (NetworkObject button : node.getList("buttons")) {
			buttons.add(new ActionItem(button));
		}
		for (NetworkObject action : node.getList("actions")) {
			actions.add(new ActionItem(action));
		}
		// Each row is parsed as a full ActionResponse, recursing as deep as the server nests.
		for (NetworkObject item : node.getList("items")) {
			items.add(new ActionResponse(item));
		}
	}
}
