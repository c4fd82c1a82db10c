package unnamed;

/**
 * The server's answer for one nearby shop; no shop when it failed.
 */
public class ShopDetailResult {
	public StatusResult status;
	public AroundDetailInfo shop;

	public ShopDetailResult(NetworkObject node) {
		status = new StatusResult(node.getObject("StatusInfo"));
		// shop stays null on failure or when the node has no "shop"; check it before use.
		if (status.success && node.json.has("shop")) {
			shop = new AroundDetailInfo(node.getObject("shop"));
		}
	}
}
