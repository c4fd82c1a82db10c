package unnamed;

import java.io.Serializable;

/**
 * How a block of a module page looks: image size, row background and lines, columns, style,
 * text alignment and colours.
 */
public class ModuleSettings implements Serializable {
	public int imageSizeType;
	public int backgroundMode;
	public int lineMode;
	public int columnCount;
	public int style;
	public int textGravity;
	public int textColor;
	public int highlightColor;
	public boolean hideText;

	public ModuleSettings(NetworkObject node) {
		imageSizeType = node.getInt("imageSizeType");
		backgroundMode = node.getInt("backgroundMode");
		lineMode = node.getInt("lineMode");
		columnCount = node.getInt("columnCount");
		style = node.getInt("style");
		textGravity = node.getInt("textGravity");
		// An empty textColor falls back to #333333 and an empty highlightColor to #e4393c. Any
		// other text goes to Color.parseColor, which throws on text it cannot read.
		textColor = ModulePage.color(node.getString("textColor").equals("") ? "#333333" : node.getString("textColor"));
		highlightColor = ModulePage.color(node.getString("highlightColor").equals("") ? "#e4393c" : node.getString("highlightColor"));
		hideText = node.getBoolean("hideText");
	}
}
