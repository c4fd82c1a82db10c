/*
 * Posted by GridLoadTask when the API returns a failed status. On the UI thread it has the grid
 * display that status in the grid's activity.
 */
package unnamed;

import cn.ralrotra.client3104161.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;

final class ShowResultTask implements Runnable {
	@SuppressWarnings("unchecked")
	ShowResultTask(GridLoadTask loadTask, StatusResult status, String msg) {
		this.loadTask = loadTask;
		this.status = status;
		this.message =  msg;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void run() {
		this.loadTask.view.showStatus(CListGridView.getActivity(this.loadTask.view), this.status);
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

		HashMap map = new HashMap();
		map.put("text", this.message);
		list.add(map);

	}

	private StatusResult status;

	/**
	 * Gives access to the grid through loadTask.view.
	 */
	private GridLoadTask loadTask;

	private String message;
}
