package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopAlbumView;

/**
 * The picture picker that a listener of its controls acts on.
 */
public final class AlbumOwner {
	public final WeShopAlbumView view;

	public AlbumOwner(WeShopAlbumView view) {
		this.view = view;
	}

	/** The camera button's listener. */
	public View.OnClickListener cameraListener() {
		// Each call makes a new listener that holds this owner.
		return new AlbumCameraClickListener(this);
	}
}
