/*
 * Parses a product page response into one Serializable object: status, options, the product's own
 * fields, its album, first comment page, shop, the shop's other products, picture addresses,
 * visitors and comment actions. Nested objects come from their own constructors or from the small
 * classes declared here, and string arrays go through strings. A type added as a field must also
 * be Serializable for the whole object to serialize.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A product's page as the server sends it: pictures, price, its first comments, the users who
 * looked at it, its shop and the shop's other products.
 */
public class DetailData implements Serializable {
	public StatusResult status;
	public Options options;
	public long itemId;
	public String title;
	public String price;
	public long skuId;
	public int stock;
	public long channelId;
	public Album album;
	public CommentPage commentPage;
	public Shop shop;
	public List<ProductItem> products = new ArrayList<ProductItem>();
	/** The addresses of the shop's pictures. */
	public ArrayList<String> pictures = new ArrayList<String>();
	public ArrayList<PicUserInfo> visitors = new ArrayList<PicUserInfo>();
	/** The actions that open the product's comments and the shop's message board. */
	public ArrayList<ActionItem> commentActions = new ArrayList<ActionItem>();

	public DetailData(NetworkObject node) {
		status = new StatusResult(node.getObject("StatusInfo"));
		// Options and Album have no parsing constructor, so their single fields are set here
		// directly.
		options = new Options();
		options.loadDetail = node.getObject("options").getBoolean("loadDetail");
		itemId = node.getLong("itemId");
		title = node.getString("title");
		price = node.getString("price");
		skuId = node.getLong("skuId");
		stock = node.getInt("stock");
		channelId = node.getLong("channelId");
		album = new Album();
		album.picUrls = strings(node.getObject("album"), "picUrls");
		commentPage = new CommentPage(node.getObject("commentPage"));
		shop = new Shop(node.getObject("shop"));
		for (NetworkObject product : node.getList("products")) {
			products.add(new ProductItem(product));
		}
		// Replaces the list created with the field by one read from the node's pictures array.
		pictures = strings(node, "pictures");
		for (NetworkObject visitor : node.getList("visitors")) {
			visitors.add(new PicUserInfo(visitor));
		}
		for (NetworkObject action : node.getList("commentActions")) {
			commentActions.add(new ActionItem(action));
		}
	}

	/**
	 * Copies a JSON string array into a new list; a missing or non-array key gives an empty list,
	 * and each element is read through optString.
	 */
	private static ArrayList<String> strings(NetworkObject node, String key) {
		ArrayList<String> list = new ArrayList<String>();
		org.json.JSONArray array = node.json.optJSONArray(key);
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(array.optString(i));
		}
		return list;
	}

	public static class Options implements Serializable {
		public boolean loadDetail;
	}

	public static class Album implements Serializable {
		public List<String> picUrls;
	}

	/**
	 * Only the address of the shop's banner image, which Shop fills from the nested banner object.
	 */
	public static class Banner implements Serializable {
		public String imageUrl;
	}

	/**
	 * The page's shop block: its id and name, its banner, the user ids given as buyerUid and
	 * sellerUid, and its action.
	 */
	public static class Shop implements Serializable {
		public long shopId;
		public String name;
		public Banner banner = new Banner();
		public long buyerUid;
		public long sellerUid;
		public ActionItem action;

		Shop(NetworkObject node) {
			shopId = node.getLong("shopId");
			name = node.getString("name");
			banner.imageUrl = node.getObject("banner").getString("imageUrl");
			buyerUid = node.getLong("buyerUid");
			sellerUid = node.getLong("sellerUid");
			action = new ActionItem(node.getObject("action"));
		}
	}
}
