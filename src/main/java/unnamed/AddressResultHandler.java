/*
 * Applies an address picked or created in the address screens to the order. For request 60234 with
 * result 10002 or 10003, it reads the ReceiverAddress extra, shows it in the address views and
 * records it as the order's receiver. RefreshAddressTask re-prices the order only when the
 * address's province differs from the stored one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3104161.view.WeShopOrderSubmitView;

/**
 * 地址添加以及修改之后的返回处理 处理后计算运费
 */

public final class AddressResultHandler implements ActivityResultListener {
	public AddressResultHandler(WeShopOrderSubmitView view) {
		this.view = view;
	}

	final WeShopOrderSubmitView view;

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 60234
				&& (resultCode == 10002 || resultCode == 10003)) {
			ReceiverAddress ra = (ReceiverAddress) data
					.getSerializableExtra("ReceiverInfo");
			// A result without the extra leaves both the screen and the order as they were.
			if (ra != null) {
				WeShopOrderSubmitView.getAddressLayout(view).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView.getReceiverNameText(view).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView.getMobileText(view).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView.getAddressText(view).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView.getNoAddressText(view).setVisibility(View.GONE);
				WeShopOrderSubmitView.getReceiverNameText(view).setText(ra.name);
				WeShopOrderSubmitView.getMobileText(view).setText(ra.mobile);
				WeShopOrderSubmitView.getAddressText(view).setText(ra.address);
				// 地址ID
				WeShopOrderSubmitView.setReceiverId(view, ra.id);
				// The chosen address is the order's receiver, which the submit checks for.
				WeShopOrderSubmitView.getOrderInfo(view).receiver = ra;
				WeShopOrderSubmitView.getOrderInfo(view).hasReceiver = true;

				if (WeShopOrderSubmitView.getProvinceId(view) != ra.provinceId) {
					// 省份Id
					WeShopOrderSubmitView.setProvinceId(view, ra.provinceId);
					// The province is stored before the thread starts, so a later result for the
					// same province does not fetch the price again. The task reads the receiver id
					// that was just set.
					new Thread(new RefreshAddressTask(this)).start();
				}
			}
		}
	}
}
