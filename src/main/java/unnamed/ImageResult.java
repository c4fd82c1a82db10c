package unnamed;

import android.graphics.Bitmap;

/**
 * A downloaded image, with a status that tells whether it came.
 */
public class ImageResult {
	public StatusResult status = new StatusResult(new NetworkObject(null));
	public Bitmap bitmap;

	public ImageResult(Bitmap bitmap) {
		this.bitmap = bitmap;
		// A null bitmap marks the result failed; nothing else sets success.
		status.success = bitmap != null;
	}
}
