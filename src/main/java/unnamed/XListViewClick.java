/*
 * Starts loading more items in the given XListView when the clicked view is tapped.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.component.XListView;

public final class XListViewClick implements View.OnClickListener
{
	public XListViewClick(XListView listView)
	{
		this.listView = listView;
	}
	private XListView listView;
	@Override
	public final void onClick(View v)
	{
		listView.startLoadMore();
	}
	
}
