package unnamed;

import java.util.ArrayList;

/**
 * A page of the nearby shops list: its status, where it stands, its shops, the areas it can be
 * narrowed to and what the screen's title shows.
 */
public class AroundShopsResult {
	public StatusResult status;
	public PageInfo pageInfo;
	public ArrayList<ShopInfo> shops = new ArrayList<ShopInfo>();
	public ArrayList<CityInfo> areas = new ArrayList<CityInfo>();
	public ListResult actionData;

	/**
	 * pageInfo stays null when the node has none, so readers must check it before paging.
	 */
	public AroundShopsResult(NetworkObject node) {
		status = new StatusResult(node.getObject("StatusInfo"));
		if (node.json.has("pageInfo")) {
			pageInfo = new PageInfo(node.getObject("pageInfo"));
		}
		// shops and areas hold as many entries as the node's lists, none if those are empty.
		for (NetworkObject shop : node.getList("shops")) {
			shops.add(new ShopInfo(shop));
		}
		for (NetworkObject area : node.getList("areas")) {
			areas.add(new CityInfo(area));
		}
		// actionData is always built, whatever the status says.
		actionData = new ListResult(node.getObject("actionData"));
	}

	/** Which page this is and how many there are. */
	public static class PageInfo {
		public int pageIndex;
		public int pageCount;

		PageInfo(NetworkObject node) {
			pageIndex = node.getInt("pageIndex");
			pageCount = node.getInt("pageCount");
		}
	}
}
