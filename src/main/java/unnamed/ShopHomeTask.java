/*
 * Loads a shop's home data in an AsyncTask and shows it in the way launchMode selects. The
 * constructor creates and shows a loading dialog. doInBackground fetches the wsindex page with the
 * action's parameters and keeps the parsed result in homeResult. onPostExecute then either starts
 * a BaseActivity carrying that result and the action details, or adds a WeShopShopHomeView to the
 * given container. It shows a message instead when the result failed or is missing, and dismisses
 * the dialog at the end.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.component.LayoutRelative;
import cn.ralrotra.client3104161.view.WeShopShopHomeView;

/**
 * 店铺首页加载
 */
public final class ShopHomeTask extends AsyncTask {

    private Context context;
    private ActionItem actionItem;
    private int launchMode; // 0: start activity; 1: start activity for result; negative: add view in place
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;

    /**
     * Set on the background thread by fetchShopHome and read in onPostExecute. It stays null when
     * the request throws.
     */
    private ShopHomeResult homeResult;
    private LoadingProgressDialog loadingDialog;

    private Intent intent;

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return this.fetchShopHome();
    }

    @Override
    protected final void onPostExecute(Object object) {
        ShopHomeResult result = (ShopHomeResult) object;
        // A null homeResult means the fetch threw, and a resource message is shown. A result with
        // a failed status shows its own status message.
        if (this.homeResult != null) {
            if (this.homeResult.status.success) {
                // Mode 0 uses startActivity and mode 1 uses startActivityForResult with request
                // code 60234. Any other non-negative value starts nothing.
                if (this.launchMode >= 0) {
                    intent = new Intent(this.context, BaseActivity.class);
                    intent.putExtra("ShopHomeIndex", homeResult);
                    intent.putExtra("ActionItem", this.actionItem);
                    intent.putExtra("ZID", this.actionItem.zid);
                    intent.putExtra("ActionID", this.actionItem.actionId);
                    intent.putExtra("SourceID", this.actionItem.sourceId);
                    intent.putExtra("ActionParam", this.actionItem.actionParam);
                    intent.putExtra("InnerItem", this.innerItem);
                    // Without keepHistory, the started screen is flagged FLAG_ACTIVITY_NO_HISTORY
                    // and is not kept in the back stack once the user leaves it.
                    if (!this.actionItem.keepHistory) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }

                    if (this.launchMode == 0) {
                        context.startActivity(intent);
                    } else if (this.launchMode == 1) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                } else {
                    // In negative mode the page is built in place with the given layout params and
                    // added to the container. The context is cast to BaseActivity for binding.
                    WeShopShopHomeView homeView = new WeShopShopHomeView(context);
                    homeView.setLayoutParams(layoutParams);
                    homeView.bindShopHome((BaseActivity) context, this.actionItem, homeResult);
                    container.addView(homeView);
                }
            } else {
                ActionLauncher.showMessage((Activity) context, this.homeResult.status.message, this.homeResult.status);
            }
        } else {
            ActionLauncher.showMessage((Activity) context, context.getString(2131165199), null);
        }

        this.loadingDialog.dismiss();
        // The value passed on is the one doInBackground returned, which is homeResult itself.
        super.onPostExecute(result);
    }

    public ShopHomeTask(Context context, ActionItem actionItem, int launchMode, InnerItem innerItem, LayoutRelative main, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.launchMode = launchMode;
        this.innerItem = innerItem;
        this.container = main;
        this.layoutParams = layoutParams;
        // The dialog is shown as soon as the task is constructed, so it is already visible before
        // execute is called.
        this.loadingDialog = LoadingProgressDialog.create(this.context);
        this.loadingDialog.show();
    }

    private ShopHomeResult fetchShopHome() {
        try {
            Context context = this.context;
            String query = this.actionItem.actionParam;

            // For example, an actionParam of "shopId=3" gives ".../weshop/shop/wsindex." plus the
            // page extension, then "?shopId=3", then the common parameters.
            String url = AppConfig.getBaseUrl(context, "") + "/weshop/shop/wsindex." + AppConfig.pageExtension + "?" + query + AppConfig.getCommonParams(context);

            this.homeResult = new ShopHomeResult(HttpClient.request(context, url, 0, true, false));
        } catch (Exception e) {
            e.printStackTrace();
            this.loadingDialog.dismiss();
        }

        return this.homeResult;
    }
}
