/*
 * Selects one logistics entry. It clears the selected flag on every item, marks the clicked one,
 * redraws the list, then starts a thread running LogisticQueryRunnable to query that entry.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopLogisticView;

import java.util.List;

public final class LogisticItemClickListener implements View.OnClickListener {

	final WeShopLogisticView logisticView;

	final ActionItem item;

	private List logisticItems;

	public LogisticItemClickListener(WeShopLogisticView logisticView,
			List logisticItems, ActionItem item) {
		this.logisticView = logisticView;
		this.logisticItems = logisticItems;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// Clearing every flag first leaves at most the clicked item selected after the next line.
		for (int index = 0; index < this.logisticItems.size(); index++) {
			((ActionItem) this.logisticItems.get(index)).selected = false;
		}

		this.item.selected = true;

		this.logisticView.showItems(this.logisticItems,
				WeShopLogisticView.getItemLayout(this.logisticView));

		new Thread(new LogisticQueryRunnable(this)).start();
	}
}
