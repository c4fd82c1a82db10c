package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of a list as the server answers it: its status, the page's entries and where it stands.
 */
public class ListResult implements Serializable {
	public StatusResult status;
	public String title;
	public String info;
	public int listStyle;
	public int pageCount;
	public ArrayList<MapItem> mapItems = new ArrayList<MapItem>();
	public ArrayList<SubItem> subItems = new ArrayList<SubItem>();
	public ArrayList<ListItem> items = new ArrayList<ListItem>();
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	public PageInfo pageInfo;

	/**
	 * The lists start empty and are only appended to, in the server's order.
	 */
	public ListResult(NetworkObject node) {
		status = new StatusResult(node.getObject("StatusInfo"));
		title = node.getString("title");
		info = node.getString("info");
		listStyle = node.getInt("listStyle");
		pageCount = node.getInt("pageCount");
		for (NetworkObject item : node.getList("mapItems")) {
			mapItems.add(new MapItem(item));
		}
		for (NetworkObject item : node.getList("subItems")) {
			subItems.add(new SubItem(item));
		}
		for (NetworkObject item : node.getList("items")) {
			items.add(new ListItem(item));
		}
		for (NetworkObject item : node.getList("actions")) {
			actions.add(new ActionItem(item));
		}
		// pageInfo stays null when the server sends none; check it before reading page numbers.
		if (node.json.has("pageInfo")) {
			pageInfo = new PageInfo(node.getObject("pageInfo"));
		}
	}

	/** Which page this is and how many entries the whole list holds. */
	public static class PageInfo implements Serializable {
		public int pageNo;
		public int totalCount;

		/**
		 * pageNo and totalCount are taken as sent, without range checks.
		 */
		PageInfo(NetworkObject node) {
			pageNo = node.getInt("pageNo");
			totalCount = node.getInt("totalCount");
		}
	}
}
