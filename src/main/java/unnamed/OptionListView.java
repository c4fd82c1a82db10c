/*
 * Inflates the option list layout into this RelativeLayout and stores its ListView on the
 * activity, with one-pixel dividers. Only after listView is set does it call
 * OptionListActivity.loadOptions.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3104161.OptionListActivity;
import cn.ralrotra.client3104161.R;

/**
 * 选项列表
 * 
 */
public final class OptionListView extends RelativeLayout {

	public OptionListView(OptionListActivity activity, Context context) {
		super(context);
		inflate(context, 2130903147, this);
		
		// 设置列表
		activity.listView = (ListView) findViewById(2131362149);
		activity.listView.setDividerHeight(1);
		OptionListActivity.loadOptions(activity);
	}
}
