package cn.ralrotra.client3104161.view;

import android.widget.ListView;

import cn.ralrotra.client3104161.BaseActivity;
import unnamed.OrderData;
import unnamed.WeShopOrderAdapter;

/**
 * An order's detail: a row for each product, then the order's summary.
 */
public class WeShopOrderDetailPage extends ListView {

	/**
	 * Nothing loads here: the adapter gets this list, the activity and the order that was passed
	 * in.
	 */
	public WeShopOrderDetailPage(BaseActivity activity, OrderData data) {
		super(activity);
		setAdapter(new WeShopOrderAdapter(this, activity, data));
	}
}
