package unnamed;

import java.io.Serializable;

/**
 * How the web-app mode shows its pages: full screen or not, the orientation, the toolbar, and the
 * start page (the action's page, set when it opens).
 */
public class WebModeInfo implements Serializable {
	public boolean fullScreen;
	public boolean landscape;
	public boolean portrait;
	public boolean showToolbar;
	/**
	 * This is not read from the node; it stays empty until the action sets it.
	 */
	public String startUrl = "";

	public WebModeInfo(NetworkObject node) {
		fullScreen = node.getBoolean("fullScreen");
		// The orientation flags are read separately, so both or neither may be set.
		landscape = node.getBoolean("landscape");
		portrait = node.getBoolean("portrait");
		showToolbar = node.getBoolean("showToolbar");
	}
}
