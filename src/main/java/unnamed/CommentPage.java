/*
 * Builds the page's status, its paging data and one Comment for each entry of the comments list,
 * in server order.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of comments with its place among the pages.
 */
public class CommentPage implements Serializable {
	public StatusResult status;
	public PageInfo pageInfo;
	public ArrayList comments = new ArrayList();

	public CommentPage(NetworkObject node) {
		status = new StatusResult(node.getObject("StatusInfo"));
		pageInfo = new PageInfo(node.getObject("pageInfo"));
		for (NetworkObject comment : node.getList("comments")) {
			comments.add(new Comment(comment));
		}
	}

	/**
	 * The page's place among the pages: the current index, the number of pages, the total count of
	 * comments and whether another page follows.
	 */
	public static class PageInfo implements Serializable {
		public int pageIndex;
		public int pageCount;
		public int total;
		public boolean hasMore;

		PageInfo(NetworkObject node) {
			pageIndex = node.getInt("pageIndex");
			pageCount = node.getInt("pageCount");
			total = node.getInt("total");
			hasMore = node.getBoolean("hasMore");
		}
	}
}
