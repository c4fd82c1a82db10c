/*
 * Parses a page of friends' activity: the status from StatusInfo, then one Dynamic per element of
 * items, kept in the server's order. Each Dynamic reads its fields through NetworkObject but reads
 * its pictures straight from the underlying JSON array.
 */
package unnamed;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of what the signed-in user's friends did: each dynamic with its author, text, time,
 * pictures, a note and how many liked it.
 */
public class FriendDynamicList implements Serializable {
	public StatusResult status;
	public ArrayList<Dynamic> items = new ArrayList<Dynamic>();

	public FriendDynamicList(NetworkObject node) {
		status = new StatusResult(node.getObject("StatusInfo"));
		for (NetworkObject item : node.getList("items")) {
			items.add(new Dynamic(item));
		}
	}

	public static class Dynamic implements Serializable {
		public String nickname;
		public String avatarUrl;
		public int level;
		public String content;
		public String time;
		public String extra;
		public int likeCount;
		public ArrayList<String> pictures = new ArrayList<String>();

		Dynamic(NetworkObject node) {
			nickname = node.getString("nickname");
			avatarUrl = node.getString("avatarUrl");
			level = node.getInt("level");
			content = node.getString("content");
			time = node.getString("time");
			extra = node.getString("extra");
			likeCount = node.getInt("likeCount");
			// optJSONArray gives null when pictures is missing or isn't an array. The loop
			// condition then stops at once, leaving pictures empty, and the adapter draws a text
			// row.
			JSONArray urls = node.json.optJSONArray("pictures");
			for (int i = 0; urls != null && i < urls.length(); i++) {
				pictures.add(urls.optString(i));
			}
		}
	}
}
