/*
 * Runs on the UI thread after a failed list load. It shows the status on the list view, then
 * replaces the list's adapter with one footer row holding the message text.
 */
package unnamed;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.CListFullView;

import java.util.ArrayList;
import java.util.HashMap;

final class ListAdapterUpdateTask implements Runnable {

	ListAdapterUpdateTask(ListLoadTask task, StatusResult data, String text) {
		this.task = task;
		this.data = data;
		this.text = text;
	}

	@Override
	public final void run() {
		this.task.listView.showStatus(this.data);
		ArrayList list = new ArrayList();
		HashMap row = new HashMap();
		row.put("text", this.text);
		list.add(row);
		// The "text" key of the row map must match the from array, which binds it to the footer
		// text view.
		SimpleTextAdapter adapter = new SimpleTextAdapter(CListFullView.getActivity(this.task.listView),
				list, 2130903103, new String[] { "text" },
				new int[] { R.id.foot_info_text });
		CListFullView.getListView(this.task.listView).setAdapter(adapter);
	}

	private ListLoadTask task;
	private StatusResult data;
	private String text;
}
