package unnamed;

import java.io.Serializable;

/**
 * Another product of the shop, shown on a product's page with the action that opens it.
 */
public class ProductItem implements Serializable {
	public String title;
	public String imageUrl;
	public String price;
	public ActionItem action;

	public ProductItem(NetworkObject node) {
		title = node.getString("title");
		imageUrl = node.getString("imageUrl");
		price = node.getString("price");
		// The action is what a tap on the product opens; it comes from the nested "action" node.
		action = new ActionItem(node.getObject("action"));
	}
}
