/*
 * Opens the tapped address for editing by starting BaseActivity with the address under
 * "ReceiverInfo", action type 200004 and request code 60234. The progress dialog is shown and
 * dismissed within this call, since startActivityForResult returns without waiting for the new
 * screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.view.WeShopReceiverAddressMgtView;


final class ReceiverEditClickListener implements View.OnClickListener {
	private ReceiverAddressAdapter adapter;
	private int position;

	ReceiverEditClickListener(ReceiverAddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).show();
		
		Intent intent = new Intent(adapter.activity, BaseActivity.class);
		intent.putExtra("ReceiverInfo",
				WeShopReceiverAddressMgtView.getAddressList(adapter.view).addresses.get(position));
		
		ActionItem action = new ActionItem();
		action.actionType = 200004;
		intent.putExtra("ActionItem", action);
		adapter.activity.startActivityForResult(intent, 60234);
		
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).dismiss();
	}
}
