/*
 * Requests payment data for an order on a background thread, then runs the flow for payType on the
 * UI thread. requestPayment builds the order-pay URL, stores the parsed PayResult on the activity
 * and returns its success flag. onPostExecute reads that stored PayResult back. On success it
 * submits the data, calls PayCaller.startPay, launches an action item or opens Initialize,
 * depending on the type. On failure it calls onPayFailed.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.WeShopPayActivity;

import com.hxcr.umspay.activity.Initialize;

public final class OrderPayTask extends AsyncTask<Object, String, Boolean> {
    final WeShopPayActivity activity;
    private Context context;
    private String tids;
    private long tid;
    /**
     * Values 1 to 5 select a branch in onPostExecute; any other value passes through the switch
     * with no action.
     */
    private int payType;

    public OrderPayTask(WeShopPayActivity activity, String tids, long tid, Context context, int payType) {
        this.activity = activity;
        this.tid = tid;
        this.tids = tids;
        this.context = context;
        this.payType = payType;
    }
    protected final Boolean doInBackground(Object... args) {
        return requestPayment();
    }
    protected final void onPostExecute(Boolean result) {
        if (result) {
            try {
                ActionItem item = new ActionItem();
                switch (this.payType) {
                    case 1:
                        OrderSubmitter payService = new OrderSubmitter();
                        // If submit returns true, the current progress is hidden and replaced by a
                        // non-cancelable processing dialog. If it returns false, the existing
                        // dialog stays.
                        if (payService.submit(WeShopPayActivity.getPayResult(this.activity).payData, WeShopPayActivity.getHandler(this.activity), 1, this.activity)) {
                            this.activity.hideProgress();
                            WeShopPayActivity.setProgressDialog(this.activity, ApiClient.showProgress(this.activity, null, this.activity.getString(R.string.prompt_payprocessing), false));
                        } break;
                    case 2:
                        this.activity.hideProgress();
                        String orderInfo = WeShopPayActivity.getPayResult(this.activity).payData;
                        String midurl = null;
                        String ServerMode = "00";
                        // midurl stays null and ServerMode is fixed to "00". A nonzero return
                        // opens a dialog whose yes and no buttons go to UnionPayInstallListener
                        // and UnionPayCancelListener.
                        int payresult = PayCaller.startPay(this.activity, null, midurl, orderInfo, ServerMode);
                        if (payresult != 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                            builder.setIcon(R.drawable.kap_icon)
                                .setTitle(R.string.prompt)
                                .setMessage(R.string.prompt_no_unionpay_ktl)
                                .setPositiveButton(R.string.yes, new UnionPayInstallListener(this))
                                .setNegativeButton(R.string.no, new UnionPayCancelListener(this));
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        } break;
                    case 3:
                        this.activity.hideProgress();
                        // Types 3 and 4 run the same steps. Each builds action type 10 from the
                        // pay data and marks the activity as waiting for a result before launching
                        // it.
                        item.actionType = 10;
                        item.data = WeShopPayActivity.getPayResult(this.activity).payData;
                        WeShopPayActivity.setWaitingResult(this.activity, true);
                        ActionLauncher.launch(this.context, item, null);
                        break;
                    case 4:
                        this.activity.hideProgress();
                        item.actionType = 10;
                        item.data = WeShopPayActivity.getPayResult(this.activity).payData;
                        WeShopPayActivity.setWaitingResult(this.activity, true);
                        ActionLauncher.launch(this.context, item, null);
                        break;
                    case 5:
                        this.activity.hideProgress();
                        startActvAli:
                        if (WeShopPayActivity.getPayResult(this.activity).payData != null) {
                            // The pay data must split on "|" into at least three fields with a
                            // non-empty third. Example: "a|b|c" and "a||c" pass. "a|b|" splits to
                            // two fields, because split drops trailing empties, and shows the
                            // failure toast.
                            String[] alipays = WeShopPayActivity.getPayResult(this.activity).payData.split("\\|");
                            if (alipays.length < 3 || alipays[2].equals("") || alipays[2] == null) {
                                Toast.makeText(this.activity, this.activity.getResources().getString(R.string.pay_failure), 1).show();
                                // The labeled break leaves the if block without starting the
                                // activity.
                                break startActvAli;
                            }

                            Intent alipayIntent = new Intent(this.activity, Initialize.class);
                            // The whole pay data is passed as the xml extra, not just the third
                            // field; the result comes back with request code 0.
                            alipayIntent.putExtra("xml", WeShopPayActivity.getPayResult(this.activity).payData);
                            alipayIntent.putExtra("istest", "0");
                            this.activity.startActivityForResult(alipayIntent, 0);
                        } else {
                            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.data_err), 1).show();
                        }
                }
            }
            catch (Exception e) {
                // Any exception in the chosen branch ends in this toast.
                Toast.makeText(this.activity, R.string.data_err_invoice, 0).show();
            }
        } else {
            // A false result also covers a request that threw, since requestPayment returns false
            // then.
            this.activity.onPayFailed();
        }
        super.onPostExecute(result);
    }

    /**
     * 请求支付
     */
    private Boolean requestPayment() {
        try {
            // tid, tids and payType are concatenated into the query as given, followed by the
            // common parameters.
            PayResult result = new PayResult(HttpClient.request(this.context, AppConfig.getBaseUrl(this.context, "") + "/weshop/order/WsOrderPay."+AppConfig.pageExtension+"?TID=" + this.tid + "&TIDs=" + this.tids + "&PayType=" + this.payType + AppConfig.getCommonParams(this.context), 0, true, false));
            WeShopPayActivity.setPayResult(this.activity, result);
            // The result is stored before its flag is read, so onPostExecute reads this same
            // object.
            return WeShopPayActivity.getPayResult(this.activity).status.success;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
