package unnamed;

/**
 * What ApiClient.handleUrl made of a URL.
 */
public class UrlInfo {
	/**
	 * Defaults are a plain URL, an empty value, and no web view.
	 */
	public ActionType type = ActionType.URL;
	public String value = "";
	public boolean openInWebView;
}
