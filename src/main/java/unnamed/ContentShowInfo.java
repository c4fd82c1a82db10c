package unnamed;

/**
 * One page of an article as the server answers it: its status, title, web address, HTML and
 * how many pages the article has.
 */
public class ContentShowInfo {
	public StatusResult actionResult;
	public String title;
	public String url;
	public String content;
	public int pageCount;

	/**
	 * Every field is read by its key from the answer node, with no defaults applied here.
	 */
	public ContentShowInfo(NetworkObject node) {
		actionResult = new StatusResult(node.getObject("StatusInfo"));
		title = node.getString("title");
		url = node.getString("url");
		content = node.getString("content");
		pageCount = node.getInt("pageCount");
	}
}
