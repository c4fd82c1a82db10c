/*
 * Holds a nearby shop's details as public fields, each read from one key of a server node.
 */
package unnamed;

import java.io.Serializable;

/**
 * A nearby shop's details: its texts, picture, phone, web page and discount badge.
 */
public class AroundDetailInfo implements Serializable {
	public String title = "";
	public String imageUrl = "";
	public String hours = "";
	public String address = "";
	public String desc = "";
	public String phone = "";
	public String url = "";
	public String tag = "";
	public int discountType;

	/**
	 * The constructor overwrites every string default, so the "" values only show what a field
	 * holds before it is read; what a missing key gives is up to NetworkObject.
	 */
	public AroundDetailInfo(NetworkObject node) {
		title = node.getString("title");
		imageUrl = node.getString("imageUrl");
		hours = node.getString("hours");
		address = node.getString("address");
		desc = node.getString("desc");
		phone = node.getString("phone");
		url = node.getString("url");
		tag = node.getString("tag");
		discountType = node.getInt("discountType");
	}
}
