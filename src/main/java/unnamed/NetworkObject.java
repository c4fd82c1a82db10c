package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One node of a server response: a JSON object whose keys are the names of the fields that read
 * them. A missing key reads as empty, zero or false.
 */
public final class NetworkObject {
	public final JSONObject json;

	public NetworkObject(JSONObject json) {
		// A null object becomes an empty one, so every getter on a missing node returns its
		// default.
		this.json = json == null ? new JSONObject() : json;
	}

	public NetworkObject getObject(String key) {
		return new NetworkObject(json.optJSONObject(key));
	}

	public String getString(String key) {
		// isNull is true for an absent key and for JSON null. Checking it first keeps JSON null
		// from reading as the text "null".
		return json.isNull(key) ? "" : json.optString(key, "");
	}

	public int getInt(String key) {
		return json.optInt(key, 0);
	}

	public long getLong(String key) {
		return json.optLong(key, 0L);
	}

	public boolean getBoolean(String key) {
		return json.optBoolean(key, false);
	}

	/** The objects of an array; an absent key gives an empty list. */
	public ArrayList<NetworkObject> getList(String key) {
		ArrayList<NetworkObject> list = new ArrayList<NetworkObject>();
		JSONArray array = json.optJSONArray(key);
		for (int i = 0; array != null && i < array.length(); i++) {
			// An element that is not an object becomes an empty node, so the list keeps one entry
			// per array element.
			list.add(new NetworkObject(array.optJSONObject(i)));
		}
		return list;
	}

	public String toString() {
		return json.toString();
	}
}
