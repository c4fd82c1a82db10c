/*
 * Passes order data straight to the stored WeShopMyOrderView for display.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopMyOrderView;

public class WeShopMyOrderBinder {

  public final WeShopMyOrderView view;
  public WeShopMyOrderBinder(WeShopMyOrderView view) {
    this.view = view;
  }

  public void setOrderData(OrderData orderData) {
    view.showOrder(orderData);
  }
}
