/*
 * Opens a function group when an item in the main grid is clicked. Clicks from the extra grid and
 * positions past the group list are ignored. A group with several items launches its first item
 * and passes the whole group along as an InnerItem. A single-item group launches that item alone.
 * An empty group does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3104161.main;

public final class GroupItemClickListener implements AdapterView.OnItemClickListener {
	private main activity;

	public GroupItemClickListener(main activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id){
		if ((parent != main.getExtraGridView(this.activity)) && (main.getConfig(this.activity).groups.size() > position)){
			if ((main.getConfig(this.activity).groups.get(position).items.size() > 1)){
				//构造对象，传入功能组成员对象，用于跳转，并在二级页面进行参数传递
				InnerItem innerItem=new InnerItem(true,main.getConfig(this.activity).groups.get(position),null);
				ActionItem item=main.getConfig(this.activity).groups.get(position).items.get(0);
				ActionLauncher.launch(activity,item,innerItem);
			}
			else if ((main.getConfig(this.activity).groups.get(position).items.size() == 1)){
				ActionItem item=main.getConfig(this.activity).groups.get(position).items.get(0);
				ActionLauncher.launch(activity,item,null);
			}
		}
		
	}
}
