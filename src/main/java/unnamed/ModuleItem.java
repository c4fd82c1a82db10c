package unnamed;

import java.io.Serializable;

/**
 * One entry of a module page's block and what a tap on it opens: an action, an address, or an
 * app with its cover and icon.
 */
public class ModuleItem implements Serializable {
	public String imageUrl;
	public String title;
	public String description;
	public String time;
	public Link link;

	public ModuleItem(NetworkObject node) {
		imageUrl = node.getString("imageUrl");
		title = node.getString("title");
		description = node.getString("description");
		time = node.getString("time");
		// A missing "link" still gives a Link with type 0 and an empty url, so link is never null.
		link = new Link(node.getObject("link"));
	}

	public static class Link implements Serializable {
		public int type;
		public String url;
		public ActionItem action;
		public App app;

		Link(NetworkObject node) {
			type = node.getInt("type");
			url = node.getString("url");
			// action and app are null when their keys are absent, so readers must check them
			// before use.
			action = node.json.has("action") ? new ActionItem(node.getObject("action")) : null;
			app = node.json.has("app") ? new App(node.getObject("app")) : null;
		}
	}

	public static class App implements Serializable {
		public Cover cover;
		public String iconUrl;

		App(NetworkObject node) {
			// cover is null without a "cover" key. With one, only its url is kept.
			cover = node.json.has("cover") ? new Cover(node.getObject("cover").getString("url")) : null;
			iconUrl = node.getString("iconUrl");
		}
	}

	public static class Cover implements Serializable {
		public String url;

		Cover(String url) {
			this.url = url;
		}
	}
}
