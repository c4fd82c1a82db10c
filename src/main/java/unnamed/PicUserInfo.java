package unnamed;

import java.io.Serializable;

/**
 * A user in a product page's avatar strip: who it is and their picture.
 */
public class PicUserInfo implements Serializable {
	public long uid;
	public String picUrl;

	public PicUserInfo(NetworkObject node) {
		uid = node.getLong("uid");
		picUrl = node.getString("picUrl");
	}
}
