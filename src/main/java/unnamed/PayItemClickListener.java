/*
 * Starts payment for the tapped row. It reads the row's PayItem type and runs a new OrderPayTask
 * with the activity's TIDs, TID and that type. The types differ in what happens first. Type 1
 * needs an available network and shows no dialog. Types 2 and 5 show a processing dialog, and
 * types 3 and 4 show an after-pay dialog. Type 5 also checks the mobile first. Other types do
 * nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.WeShopPayActivity;

final class PayItemClickListener implements View.OnClickListener {
    private PayItemAdapter adapter;
    private int position;

    PayItemClickListener(PayItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    public final void onClick(View v) {
        // The item is looked up at tap time by the stored position, so it reflects the list as it
        // is now.
        switch (((PayItem)this.adapter.items.get(this.position)).type) {
            case 1:
                // Without a network, type 1 does nothing visible.
                if (HashUtil.isNetworkAvailable(this.adapter.activity)) {
                    OrderPayTask task = new OrderPayTask(this.adapter.activity, WeShopPayActivity.getTids(this.adapter.activity), WeShopPayActivity.getTid(this.adapter.activity), this.adapter.context, ((PayItem)this.adapter.items.get(this.position)).type);
                    // A fresh task is built for every tap, because an AsyncTask instance can be
                    // executed only once.
                    task.execute();
                }
                break;
            case 2:
                // The dialog is stored on the activity so that OrderPayTask can later hide it
                // through hideProgress.
                WeShopPayActivity.setProgressDialog(this.adapter.activity, ProgressDialog.show(this.adapter.activity, "", this.adapter.activity.getString(R.string.prompt_payprocessing)));
                OrderPayTask task2 = new OrderPayTask(this.adapter.activity, WeShopPayActivity.getTids(this.adapter.activity), WeShopPayActivity.getTid(this.adapter.activity), this.adapter.context, ((PayItem)this.adapter.items.get(this.position)).type);
                task2.execute();
                break;
            case 3:
                WeShopPayActivity.setProgressDialog(this.adapter.activity, ProgressDialog.show(this.adapter.activity, "", this.adapter.activity.getString(R.string.after_pay)));
                OrderPayTask task3 = new OrderPayTask(this.adapter.activity, WeShopPayActivity.getTids(this.adapter.activity), WeShopPayActivity.getTid(this.adapter.activity), this.adapter.context, ((PayItem)this.adapter.items.get(this.position)).type);
                task3.execute();
                break;
            case 4:
                WeShopPayActivity.setProgressDialog(this.adapter.activity, ProgressDialog.show(this.adapter.activity, "", this.adapter.activity.getString(R.string.after_pay)));
                OrderPayTask task4 = new OrderPayTask(this.adapter.activity, WeShopPayActivity.getTids(this.adapter.activity), WeShopPayActivity.getTid(this.adapter.activity), this.adapter.context, ((PayItem)this.adapter.items.get(this.position)).type);
                task4.execute();
                break;
            case 5:
                // The check-mobile dialog is stored first. On success the stored reference is
                // overwritten by the processing dialog, so only that one stays reachable through
                // the activity.
                WeShopPayActivity.setProgressDialog(this.adapter.activity, WeShopPayActivity.showProgressDialog(this.adapter.activity, this.adapter.activity, this.adapter.activity.getString(R.string.prompt_checkmobile)));
                startPay:
                if (WeShopPayActivity.isMobileVerified(this.adapter.activity)) {
                    // 开始下单订单
                    WeShopPayActivity.setProgressDialog(this.adapter.activity, ProgressDialog.show(this.adapter.activity, "", this.adapter.activity.getString(R.string.prompt_payprocessing)));
                    OrderPayTask task5 = new OrderPayTask(this.adapter.activity, WeShopPayActivity.getTids(this.adapter.activity), WeShopPayActivity.getTid(this.adapter.activity), this.adapter.context, ((PayItem)this.adapter.items.get(this.position)).type);
                    task5.execute();
                } else {
                    // On failure the check-mobile dialog is still the stored one, and
                    // onMobileCheckFailed takes over.
                    this.adapter.activity.onMobileCheckFailed();
                }
                break;
            default:
        }
    }
}
