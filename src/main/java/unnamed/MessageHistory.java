package unnamed;

import java.util.ArrayList;

/**
 * A page of the messages the signed-in user has had: who sent each, when, and what.
 */
public class MessageHistory {
	public StatusResult status;
	public ArrayList<Message> messages = new ArrayList<Message>();

	public MessageHistory(NetworkObject node) {
		status = new StatusResult(node.getObject("StatusInfo"));
		// Messages keep the server's order; none are sorted here.
		for (NetworkObject message : node.getList("messages")) {
			messages.add(new Message(message));
		}
	}

	/**
	 * One message: sender, time and content, each kept as the text the server sent.
	 */
	public static class Message {
		public String sender;
		public String time;
		public String content;

		Message(NetworkObject node) {
			sender = node.getString("sender");
			time = node.getString("time");
			content = node.getString("content");
		}
	}
}
