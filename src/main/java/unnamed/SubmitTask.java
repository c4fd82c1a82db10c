/*
 * Sends the evaluation off the UI thread and reports back by posting runnables to the view's UI
 * handler. A comment action goes through ApiClient.submitEvaluation. Any other action sends an
 * order-finish request built from the order parameters, the text and the picture ids. A failure
 * shows the server's message, success finishes the activity, and any exception shows its own
 * message.
 */
package unnamed;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.view.WeShopEvaluationView;

import java.net.URLEncoder;

/**
 * 提交的服务器服务的线程
 */
final class SubmitTask implements Runnable {
    private String picIds;//图片id列表

    /**
     * 单击提交按钮的处理器
     */
    final SubmitClickListener listener;

    SubmitTask(SubmitClickListener listener, String picIds) {
        this.listener = listener;
        this.picIds = picIds;
    }

    @Override
    public void run() {
        try {
            String txt = WeShopEvaluationView.getInputEdit(listener.evaluationView).getText().toString();
            // Empty text is replaced with a default string only when pictures are attached. With
            // neither text nor pictures, an empty message is sent.
            if (txt.equals("") && !this.picIds.equals("")) {
                txt = WeShopEvaluationView.getActivity(listener.evaluationView).getString(2131165316);//默认评论内容
            }
            if (listener.action.isComment) {
                DetailViewItem result = ApiClient.submitEvaluation(WeShopEvaluationView.getActivity(listener.evaluationView), 0L, txt, 0L, 0L, 0L, this.picIds, WeShopEvaluationView.getOrderParams(listener.evaluationView));
                if (!result.status.success) {//提交失败
                    WeShopEvaluationView.getUiHandler(listener.evaluationView).post(new ShowResultMessageRunnable(this, result));
                } else {//提交成功
                    WeShopEvaluationView.getUiHandler(listener.evaluationView).post(new FinishAfterSuccessRunnable(this));
                }
            } else {//完成订单
                BaseActivity activity = WeShopEvaluationView.getActivity(listener.evaluationView);
                String accessParam = WeShopEvaluationView.getOrderParams(listener.evaluationView);
                // The text and picture ids are URL-encoded, while the order parameters and the
                // common parameters are appended as given.
                String url = AppConfig.getBaseUrl(activity, "") + "/weshop/order/WsOrderFinish." + AppConfig.pageExtension + "?" + accessParam + "&msg=" + URLEncoder.encode(txt) + "&PicIds=" + URLEncoder.encode(this.picIds) + AppConfig.getCommonParams(activity);
                // Success is decided by the StatusInfo object of the response.
                StatusResult status = new StatusResult(HttpClient.request(activity, url, 0, true, false).getObject("StatusInfo"));
                if (!status.success) {
                    WeShopEvaluationView.getUiHandler(listener.evaluationView).post(new ShowStatusMessageRunnable(this, status));
                } else {
                    WeShopEvaluationView.getUiHandler(listener.evaluationView).post(new FinishWithResultRunnable(this));
                }
            }
        } catch (Exception e) {
            // An exception from either path is reported on the UI thread with its message.
            WeShopEvaluationView.getUiHandler(listener.evaluationView).post(new ShowExceptionRunnable(this, e));
        }
    }
}
