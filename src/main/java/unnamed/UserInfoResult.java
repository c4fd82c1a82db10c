package unnamed;

import java.io.Serializable;

/**
 * The user center's data: the account, the user's shop if there is one, and whether the option
 * list hides the account entries ("1") or shows them ("0").
 */
public class UserInfoResult implements Serializable {
	public StatusResult status;
	public Info userInfo;
	/**
	 * This is kept as the string "1" or "0", not as a boolean.
	 */
	public String hideAccount;

	public UserInfoResult(NetworkObject response) {
		status = new StatusResult(response.getObject("StatusInfo"));
		userInfo = new Info(response.getObject("userInfo"));
		hideAccount = response.getString("hideAccount");
	}

	/**
	 * Every field type must be Serializable too, including StatusResult and ShopSection, or
	 * serializing fails.
	 */
	public static class Info implements Serializable {
		public Account account;
		public Shop shop;

		Info(NetworkObject node) {
			account = new Account(node.getObject("account"));
			// shop stays null when the key is absent, but account is always read.
			shop = node.json.has("shop") ? new Shop(node.getObject("shop")) : null;
		}
	}

	public static class Account implements Serializable {
		public String avatarUrl;
		public String nickName;
		public String phone;

		Account(NetworkObject node) {
			avatarUrl = node.getString("avatarUrl");
			nickName = node.getString("nickName");
			phone = node.getString("phone");
		}
	}

	public static class Shop implements Serializable {
		public String name;
		public ShopSection shopDetail;

		Shop(NetworkObject node) {
			name = node.getString("name");
			shopDetail = new ShopSection(node.getObject("shopDetail"));
		}
	}
}
