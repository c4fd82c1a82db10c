package unnamed;

import java.io.Serializable;

/**
 * The group an action was opened from, handed to its screen so it can switch between the group's
 * items.
 */
public class InnerItem implements Serializable {
	public boolean inGroup;
	public ActionGroup group;
	public Object data;

	/**
	 * Stored as given; group and data must also be Serializable for this object to serialize.
	 */
	public InnerItem(boolean inGroup, ActionGroup group, Object data) {
		this.inGroup = inGroup;
		this.group = group;
		this.data = data;
	}
}
