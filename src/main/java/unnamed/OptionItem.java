/*
 * One options-list entry: its label and a type that OptionAdapter uses as the item id and to pick
 * a listener.
 */
package unnamed;

import cn.ralrotra.client3104161.OptionListActivity;

/**
 * 列表选项
 * 
 */
public final class OptionItem {
	String label = "";
	int type = 0;
	
	public OptionItem(OptionListActivity activity, final String label, int type) {
		this.label = label;
		this.type = type;
	}
}
