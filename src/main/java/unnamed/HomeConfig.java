package unnamed;

import java.util.ArrayList;

/**
 * The app's configuration that main loads: its groups and actions, the splash, the notice, and
 * the home page when the home screen is a web page.
 */
public class HomeConfig {
	public StatusResult status;
	public Splash splash;
	public ArrayList<ActionGroup> groups = new ArrayList<ActionGroup>();
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	public boolean hideAccount;
	public int templateId;
	public boolean showUnread;
	public int unreadCount;
	public String pageUrl;
	public Notice notice;
	public Settings settings;

	/**
	 * Every section is read whether or not the status reports success.
	 */
	public HomeConfig(NetworkObject response) {
		status = new StatusResult(response.getObject("StatusInfo"));
		splash = new Splash(response.getObject("splash"));
		for (NetworkObject group : response.getList("groups")) {
			groups.add(new ActionGroup(group));
		}
		for (NetworkObject action : response.getList("actions")) {
			actions.add(new ActionItem(action));
		}
		hideAccount = response.getBoolean("hideAccount");
		templateId = response.getInt("templateId");
		showUnread = response.getBoolean("showUnread");
		unreadCount = response.getInt("unreadCount");
		pageUrl = response.getString("pageUrl");
		notice = new Notice(response.getObject("notice"));
		settings = new Settings(response.getObject("settings"));
		// Menus are built in a local list and stored only when complete; if parsing throws, the
		// last configuration's menus stay.
		ArrayList<ActionItem> menuItems = new ArrayList<ActionItem>();
		for (NetworkObject menu : response.getList("menus")) {
			menuItems.add(new ActionItem(menu));
		}
		// menus and lastGroups are static, so each new configuration replaces the last one's for
		// every screen.
		menus = menuItems;
		// The same list object as groups, not a copy.
		lastGroups = groups;
	}

	public static class Splash {
		public int clickMode;
		public String imageUrl;
		public int duration;
		public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

		Splash(NetworkObject node) {
			clickMode = node.getInt("clickMode");
			imageUrl = node.getString("imageUrl");
			duration = node.getInt("duration");
			for (NetworkObject action : node.getList("actions")) {
				actions.add(new ActionItem(action));
			}
		}
	}

	public static class Notice {
		public String id;
		public String url;
		public String message;
		public String date;

		Notice(NetworkObject node) {
			id = node.getString("id");
			url = node.getString("url");
			message = node.getString("message");
			date = node.getString("date");
		}
	}

	public static class Settings {
		public boolean enabled;

		Settings(NetworkObject node) {
			enabled = node.getBoolean("enabled");
		}
	}

	/** The rows of the screens' slide menu, from the configuration main loaded last. */
	public static ArrayList<ActionItem> menus = new ArrayList<ActionItem>();
	/** The groups of the configuration main loaded last, which "actionitems:" links open. */
	public static ArrayList<ActionGroup> lastGroups = new ArrayList<ActionGroup>();
}
