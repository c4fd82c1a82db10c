/*
 * When a returned screen reports result code 60235, whatever the request code, this empties the
 * order list, resets paging to page 1 and reloads it on a new thread.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client3104161.view.WeShopMyOrderView;

/*
 * 返回结果后刷新订单列表
 */

public final class OrderListRefreshListener implements ActivityResultListener {
	private WeShopMyOrderView view;

	public OrderListRefreshListener(WeShopMyOrderView view) {
		this.view = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 60235) {
			// 清空列表并从第一页重新加载
			WeShopMyOrderView.getOrderList(view).clear();
			WeShopMyOrderView.setPageIndex(view, 1);
			new Thread(WeShopMyOrderView.getLoadRunnable(view)).start();
		}
	}
}
