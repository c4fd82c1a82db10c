/*
 * Parses the personal-center response: the status, a Profile from profile, and one ListItem per
 * element of entries, in order. The profile's badge addresses are read straight from the JSON
 * array, and its action is parsed as an ActionItem.
 */
package unnamed;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A user's home page, the personal center: the profile at its top and its entries.
 */
public class HomePageData implements Serializable {
	public StatusResult status;
	public Profile profile;
	public ArrayList<ListItem> entries = new ArrayList<ListItem>();

	public HomePageData(NetworkObject response) {
		status = new StatusResult(response.getObject("StatusInfo"));
		profile = new Profile(response.getObject("profile"));
		for (NetworkObject entry : response.getList("entries")) {
			entries.add(new ListItem(entry));
		}
	}

	public static class Profile implements Serializable {
		public String avatarUrl;
		public String name;
		public String level;
		public String info;
		public int points;
		/** The addresses of the badge images. */
		public ArrayList<String> badges = new ArrayList<String>();
		public ActionItem action;

		Profile(NetworkObject node) {
			avatarUrl = node.getString("avatarUrl");
			name = node.getString("name");
			level = node.getString("level");
			info = node.getString("info");
			points = node.getInt("points");
			// A missing or non-array badges value gives null here, so the loop doesn't run and
			// badges stays empty.
			JSONArray list = node.json.optJSONArray("badges");
			for (int i = 0; list != null && i < list.length(); i++) {
				badges.add(list.optString(i));
			}
			action = new ActionItem(node.getObject("action"));
		}
	}
}
