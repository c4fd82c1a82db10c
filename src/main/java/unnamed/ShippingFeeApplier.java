/*
 * Applies a shipping fee result to the cart. On success it matches each goods group to the result
 * entries by the seller id of the group's first element and sets that element's fee label and
 * text. It then refreshes the cart adapter, sums the shipping fee and rewrites the total line as
 * goods total minus discount plus shipping. On a failed status it only shows the message.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopOrderCartView;

import java.util.ArrayList;

final class ShippingFeeApplier implements Runnable {

    private ShippingFeeTask calculator;
    private ShippingFeeResult result;

    ShippingFeeApplier(ShippingFeeTask icalculator, ShippingFeeResult iresult) {
        this.calculator = icalculator;
        this.result = iresult;
    }

    @Override
    public final void run() {
        if (this.result.status.success) {

            int groupIndex;
            for (groupIndex = 0; groupIndex < this.calculator.listener.cartView.goodsGroups.size(); groupIndex++) {

                // Element 0 of each goods group is the CartShippingItem that holds the seller id
                // and the fee fields shown for that seller.
                CartShippingItem shippingItem = (CartShippingItem) ((ArrayList) this.calculator.listener.cartView.goodsGroups.get(groupIndex)).get(0);
                for (int index = 0; index < this.result.entries.size(); index++) {
                    if (shippingItem.sellerId == ((ShippingFeeEntry) this.result.entries.get(index)).sellerId) {

                        // Codes -1 and 0 show a resource label with the entry's message as the
                        // text. Code 1 shows the message as the label and the formatted fee as the
                        // text. Any other code leaves the item unchanged.
                        switch (((ShippingFeeEntry) this.result.entries.get(index)).shipping.code) {
                            case -1:
                            case 0:
                                shippingItem.feeLabel = WeShopOrderCartView.getActivity(this.calculator.listener.cartView).getResources().getString(2131165626);
                                shippingItem.feeText = ((ShippingFeeEntry) this.result.entries.get(index)).shipping.message;
                                break;
                            case 1:
                                shippingItem.feeLabel = ((ShippingFeeEntry) this.result.entries.get(index)).shipping.message;
                                shippingItem.feeText = ((ShippingFeeEntry) this.result.entries.get(index)).shipping.fee.format();
                                break;
                        }
                    }
                }
            }

            WeShopOrderCartView.getCartAdapter(this.calculator.listener.cartView).notifyDataSetChanged();
            // Only positive codes with a non-empty fee value are added to the shipping total,
            // which starts anew for each receiver.
            WeShopOrderCartView.setShippingFee(this.calculator.listener.cartView, 0);
            for (groupIndex = 0; groupIndex < this.result.entries.size(); groupIndex++) {
                ShippingInfo shipping;
                // For example, an entry with code 1 and fee "8.00" plus an entry with code 0 and
                // fee "5" add up to 8.0, because the code 0 entry is skipped.
                if ((shipping = ((ShippingFeeEntry) this.result.entries.get(groupIndex)).shipping).code > 0 && shipping.fee != null && shipping.fee.value != null && !shipping.fee.value.equals("")) {
                    WeShopOrderCartView.addShippingFee(this.calculator.listener.cartView, Double.parseDouble(shipping.fee.value));
                }
            }

            // For example, a goods total of 100, a discount of 10 and shipping of 8 give the total
            // label followed by "98.00". String.format uses the default locale here.
            WeShopOrderCartView.getTotalView(this.calculator.listener.cartView).setText(WeShopOrderCartView.getTotalLabel(this.calculator.listener.cartView) + String.format("%.2f", WeShopOrderCartView.getGoodsTotal(this.calculator.listener.cartView) - WeShopOrderCartView.getDiscount(this.calculator.listener.cartView) + WeShopOrderCartView.getShippingFee(this.calculator.listener.cartView)));
        } else {
            WeShopOrderCartView.showMessage(this.calculator.listener.cartView, WeShopOrderCartView.getActivity(this.calculator.listener.cartView), this.result.status.message);
        }
    }
}
