/*
 * Caches the five text views of one select_receiver_row so ReceiverAddressAdapter can rebind
 * recycled rows without looking them up again; the constructor ignores its argument.
 */
package unnamed;

import android.widget.TextView;

import cn.ralrotra.client3104161.view.WeShopReceiverAddressMgtView;

public final class ReceiverViewHolder {
	TextView nameView;
	TextView phoneView;
	TextView cityView;
	TextView addressView;
	TextView defaultView;
	
	ReceiverViewHolder(WeShopReceiverAddressMgtView view) {
		
	}
}
