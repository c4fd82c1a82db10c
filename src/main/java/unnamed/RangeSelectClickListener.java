/*
 * Applies a value picked in a range dialog to the order form: the click closes the dialog, stores
 * the value in the submit parameters and shows it in the range text.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.component.MyRange;
import cn.ralrotra.client3104161.view.WeShopOrderSubmitView;

public final class RangeSelectClickListener implements View.OnClickListener {
    private Dialog dialog;
    private MyRange range;
    private WeShopOrderSubmitView view;

    public RangeSelectClickListener(WeShopOrderSubmitView view, Dialog dialog, MyRange range) {
        super();
        this.view = view;
        this.dialog = dialog;
        this.range = range;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        WeShopOrderSubmitView.accessSubmitParams(view).rangeValue = range.getValue();
        // String.format fills the weshop_payway_range_select pattern with the same value that was
        // stored.
        WeShopOrderSubmitView.accessRangeText(view).setText(String.format(view.getResources().getString(R.string.weshop_payway_range_select), range.getValue()));
    }
}
