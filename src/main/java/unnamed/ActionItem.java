package unnamed;

import java.io.Serializable;

/**
 * One action the server configures: what a tap opens and with which parameters.
 */
public class ActionItem implements Serializable {
	public int zid;
	public int actionId;
	public int actionType;
	public int menuType;
	public int id;
	public int moduleId;
	public String sourceId = "";
	public String actionParam = "";
	public String title = "";
	public String iconUrl = "";
	public boolean keepHistory;
	public int iconType;
	public String requestUrl = "";
	/** The server the action is on, when not the app's own; how many seconds its answer is kept. */
	public String server = "";
	public int cacheTime;
	public int uiControl;
	public int timeout;
	public String data = "";
	public String zidSuffix = "";
	public String baseUrl = "";
	/**
	 * These travel with the item in intent extras, so they must stay Serializable.
	 */
	public WebModeInfo webModeInfo;
	public AdvInfo advInfo;
	public boolean selected;
	public boolean confirmed;
	public boolean isDefault;
	/** For an order's evaluation screen: post a review (true) or finish the order (false). */
	public boolean isComment;

	/**
	 * Empty item for actions built in code, as in launchById. Strings stay "", numbers 0, and
	 * webModeInfo and advInfo stay null.
	 */
	public ActionItem() {
	}

	/**
	 * Reads every field from the node. webModeInfo and advInfo are always created here, unlike
	 * with the empty constructor.
	 */
	public ActionItem(NetworkObject node) {
		zid = node.getInt("zid");
		actionId = node.getInt("actionId");
		actionType = node.getInt("actionType");
		menuType = node.getInt("menuType");
		id = node.getInt("id");
		moduleId = node.getInt("moduleId");
		sourceId = node.getString("sourceId");
		actionParam = node.getString("actionParam");
		title = node.getString("title");
		iconUrl = node.getString("iconUrl");
		keepHistory = node.getBoolean("keepHistory");
		iconType = node.getInt("iconType");
		requestUrl = node.getString("requestUrl");
		server = node.getString("server");
		cacheTime = node.getInt("cacheTime");
		uiControl = node.getInt("uiControl");
		timeout = node.getInt("timeout");
		data = node.getString("data");
		zidSuffix = node.getString("zidSuffix");
		baseUrl = node.getString("baseUrl");
		webModeInfo = new WebModeInfo(node.getObject("webModeInfo"));
		advInfo = new AdvInfo(node.getObject("advInfo"));
		selected = node.getBoolean("selected");
		confirmed = node.getBoolean("confirmed");
		isDefault = node.getBoolean("isDefault");
		isComment = node.getBoolean("isComment");
	}
}
