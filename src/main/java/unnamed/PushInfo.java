package unnamed;

import android.content.Intent;

import java.io.Serializable;

/**
 * One pushed item, as the server sends it and as the push broadcast and AlarmAlert carry it.
 */
public class PushInfo implements Serializable {
	public int scId;
	public int softId;
	public long newLastId;
	/**
	 * Empty by default for items built with the no-argument constructor.
	 */
	public String newContent = "";
	public int zhuiType;
	public int zhuiId;

	public PushInfo() {
	}

	public PushInfo(NetworkObject node) {
		scId = node.getInt("scId");
		softId = node.getInt("softId");
		newLastId = node.getLong("newLastId");
		newContent = node.getString("newContent");
		zhuiType = node.getInt("zhuiType");
		zhuiId = node.getInt("zhuiId");
	}

	/** Puts the item into an intent under the keys that BootReceiver and AlarmAlert read. */
	public Intent putInto(Intent intent) {
		// Key names and extra types must match the readers: NewLastID goes in as a long,
		// NewContent as a string, the rest as ints.
		return intent.putExtra("SCID", scId).putExtra("SoftID", softId).putExtra("NewLastID", newLastId)
				.putExtra("NewContent", newContent).putExtra("ZhuiType", zhuiType).putExtra("ZhuiID", zhuiId);
	}
}
