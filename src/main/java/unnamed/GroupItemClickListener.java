package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3104161.main;

public final class GroupItemClickListener implements AdapterView.OnItemClickListener {
	private main activity;

	public GroupItemClickListener(main activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong){
		// Taps on the extra grid, and positions beyond the group list, are ignored.
		if ((paramAdapterView != main.getExtraGridView(this.activity)) && (main.getConfig(this.activity).groups.size() > paramInt)){
			// Several items launch the first with group context; one item launches alone; an empty
			// group launches nothing.
			if ((((ActionGroup)main.getConfig(this.activity).groups.get(paramInt)).items.size() > 1)){
				//构造对象，传入功能组成员对象，用于跳转，并在二级页面进行参数传递
				InnerItem pInerItem=new InnerItem(true,(ActionGroup)main.getConfig(this.activity).groups.get(paramInt),null);
				ActionItem item=(ActionItem)(((ActionGroup)main.getConfig(this.activity).groups.get(paramInt)).items.get(0));
				ActionLauncher.launch(activity,item,pInerItem);
			}
			else if ((((ActionGroup)main.getConfig(this.activity).groups.get(paramInt)).items.size() == 1)){
				ActionItem item=(ActionItem)(((ActionGroup)main.getConfig(this.activity).groups.get(paramInt)).items.get(0));
				ActionLauncher.launch(activity,item,null);
			}
		}
		
	}
}
