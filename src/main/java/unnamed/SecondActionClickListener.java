/*
 * A tap asks for confirmation in a dialog whose message embeds the title of the group's second
 * action. Confirming hands this listener to OrderActionConfirmListener, so it can read both
 * fields. Cancelling hands the adapter's order view to OrderDialogDismissListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * Asks before an order's second action (cancel, confirm receipt) runs.
 */
final class SecondActionClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final OrderGroup orderGroup;

	SecondActionClickListener(OrderListAdapter adapter, OrderGroup orderGroup) {
		this.adapter = adapter;
		this.orderGroup = orderGroup;
	}

	@Override
	public final void onClick(View v) {
		// Index 1 needs the group to have at least two actions, or get throws
		// IndexOutOfBoundsException before any dialog appears.
		new AlertDialog.Builder(adapter.activity).setTitle(2131165224)
				.setMessage(adapter.activity.getString(cn.ralrotra.client3104161.R.string.order_action_confirm, ((ActionItem) orderGroup.actions.get(1)).title))
				.setPositiveButton(2131165221, new OrderActionConfirmListener(this))
				.setNegativeButton(2131165222, new OrderDialogDismissListener(adapter.orderView)).show();
	}
}
