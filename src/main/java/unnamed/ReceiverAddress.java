package unnamed;

import java.io.Serializable;

/**
 * One receiver address of the user: the region's ids, the street, the receiver and how to reach
 * them. The server fills cityName with the region's names and fullAddress with the region and the
 * street.
 */
public class ReceiverAddress implements Serializable {
	public int id;
	public int provinceId;
	public int cityId;
	public int districtId;
	/**
	 * Strings start empty, so an address built with the no-argument constructor has no null text
	 * fields.
	 */
	public String address = "";
	public String name = "";
	public String mobile = "";
	public String phone = "";
	public String postCode = "";
	public String fullAddress = "";
	public String areaCode = "";
	public String phoneExt = "";
	public String cityName = "";
	public boolean isDefault;

	public ReceiverAddress() {
	}

	public ReceiverAddress(NetworkObject node) {
		// The region is given by three ids; cityName and fullAddress are server text, and changing
		// the ids here does not update them.
		id = node.getInt("id");
		provinceId = node.getInt("provinceId");
		cityId = node.getInt("cityId");
		districtId = node.getInt("districtId");
		address = node.getString("address");
		name = node.getString("name");
		mobile = node.getString("mobile");
		phone = node.getString("phone");
		postCode = node.getString("postCode");
		fullAddress = node.getString("fullAddress");
		areaCode = node.getString("areaCode");
		phoneExt = node.getString("phoneExt");
		cityName = node.getString("cityName");
		isDefault = node.getBoolean("isDefault");
	}
}
