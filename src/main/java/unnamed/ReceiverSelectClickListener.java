/*
 * Returns the tapped address to the caller under "ReceiverInfo" with result code 10002, then
 * finishes the screen. finish() only schedules the close, so the dismiss after it still reaches
 * the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3104161.view.WeShopReceiverAddressMgtView;


final class ReceiverSelectClickListener implements View.OnClickListener {
	private ReceiverAddressAdapter adapter;
	private int position;

	ReceiverSelectClickListener(ReceiverAddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).show();
		
		Intent result = new Intent();
		result.putExtra("ReceiverInfo", WeShopReceiverAddressMgtView.getAddressList(this.adapter.view).addresses.get(position));
		adapter.activity.setResult(10002, result);
		adapter.activity.finish();
		
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).dismiss();
	}
}
