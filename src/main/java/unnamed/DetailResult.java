package unnamed;

import java.util.ArrayList;

/**
 * A person's or a weibo's detail as the server answers it: the person's page, or the weibo's
 * pages and the one to show first.
 */
public class DetailResult {
	public StatusResult status;
	public String title;
	public Detail detail = new Detail();

	public DetailResult(NetworkObject node) {
		status = new StatusResult(node.getObject("StatusInfo"));
		title = node.getString("title");
		NetworkObject detailNode = node.getObject("detail");
		// data is read as a string for a person and for a weibo alike.
		detail.data = detailNode.getString("data");
		detail.pageIndex = detailNode.getInt("pageIndex");
		// Only each page's html is kept, in server order. Nothing here checks that pageIndex falls
		// within pages.
		for (NetworkObject page : detailNode.getList("pages")) {
			detail.pages.add(page.getString("html"));
		}
	}

	public static class Detail {
		public String data;
		public int pageIndex;
		public ArrayList<String> pages = new ArrayList<String>();
	}
}
