/*
 * Starts history loading on a new thread for each call, running HistoryLoadRunnable with this
 * loader so it can reach the list view.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopMessageHistroyListView;

/**
 * 加载历史消息
 */
public class HistoryListLoader {
		
	public final WeShopMessageHistroyListView listView; 

	public HistoryListLoader(WeShopMessageHistroyListView listView)
	{
		this.listView = listView;
	}
	
	public void loadHistory() {
		new Thread(new HistoryLoadRunnable(this)).start();
	}

}
