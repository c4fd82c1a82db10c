/*
 * Holds one nearby shop. Each field is read in the constructor from the node key of the same name,
 * replacing the empty-string defaults with what the node's getters return.
 */
package unnamed;

import java.io.Serializable;

/**
 * One shop of the nearby shops list.
 */
public class ShopInfo implements Serializable {
	public int id;
	public String imageUrl = "";
	public String name = "";
	public String hours = "";
	public String address = "";
	public int discountType;

	public ShopInfo(NetworkObject node) {
		id = node.getInt("id");
		imageUrl = node.getString("imageUrl");
		name = node.getString("name");
		hours = node.getString("hours");
		address = node.getString("address");
		discountType = node.getInt("discountType");
	}
}
