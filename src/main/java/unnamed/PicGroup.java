package unnamed;

import java.util.ArrayList;

/**
 * What the server answers to an uploaded picture: the stored picture(s).
 */
public class PicGroup {
	public StatusResult status;
	public ArrayList<PicItem> pics = new ArrayList<PicItem>();

	public PicGroup(NetworkObject node) {
		status = new StatusResult(node.getObject("StatusInfo"));
		// Each "pics" entry becomes a PicItem; an empty list leaves pics empty, which
		// PicUploadTask counts as failure.
		for (NetworkObject pic : node.getList("pics")) {
			pics.add(new PicItem(pic));
		}
	}
}
