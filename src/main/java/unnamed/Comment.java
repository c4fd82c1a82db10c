package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One comment on a product or a channel, as the server lists it for the user who asks.
 */
public class Comment implements Serializable {
	public long commentId;
	public long userId;
	/** The user that a reply to this comment is addressed to: its author. */
	public long replyToUserId;
	public String avatarUrl = "";
	public String nickname = "";
	public String date = "";
	public String content = "";
	/** 0 none, 1 the V badge, any other the expert badge. */
	public int level;
	public int replyCount;
	public boolean hasReply;
	public boolean deletable;
	/** The addresses of the comment's pictures. */
	public ArrayList<String> pictures = new ArrayList<String>();

	public Comment(NetworkObject node) {
		commentId = node.getLong("commentId");
		userId = node.getLong("userId");
		replyToUserId = node.getLong("replyToUserId");
		avatarUrl = node.getString("avatarUrl");
		nickname = node.getString("nickname");
		date = node.getString("date");
		content = node.getString("content");
		level = node.getInt("level");
		replyCount = node.getInt("replyCount");
		hasReply = node.getBoolean("hasReply");
		deletable = node.getBoolean("deletable");
		// A missing or non-array "pictures" yields null here, leaving the list empty.
		org.json.JSONArray array = node.json.optJSONArray("pictures");
		for (int i = 0; array != null && i < array.length(); i++) {
			pictures.add(array.optString(i));
		}
	}
}
