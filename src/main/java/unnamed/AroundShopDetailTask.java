/*
 * Loads one shop location's details in the background, then shows them in one of two ways. The
 * constructor shows a loading dialog at once, and doInBackground calls loadShopDetail, which
 * builds the request from locId. onPostExecute either launches BaseActivity with the shop and the
 * action's extras or, for a negative mode, adds a WeShopAroundDetailView to the given container.
 * The dialog is dismissed at the end of onPostExecute whatever the outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.component.LayoutRelative;
import cn.ralrotra.client3104161.view.WeShopAroundDetailView;

public final class AroundShopDetailTask  extends AsyncTask{
    private Intent AroundShopDetailActionIntent;
    private int mode;/*0, Default. Activity  1. Activity for result   negative.  child View */
    private Context context;
    private int locId;
    /**
     * Null until a request succeeds; onPostExecute treats null as a failed fetch.
     */
    private ShopDetailResult result;
    private ActionItem actionItem;
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams; // for view
    private LoadingProgressDialog dialog;

    /**
     * The context must be an Activity, since the task casts it for runOnUiThread, messages and
     * startActivityForResult. For a negative mode it must also be a BaseActivity.
     */
    public AroundShopDetailTask(Context context, ActionItem actionItem, int mode, int locId, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.actionItem = actionItem;
        this.context = context;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        this.locId = locId;
        dialog = LoadingProgressDialog.create(context);
        dialog.show();
    }



    /**
     * Runs on a worker thread. With no network it shows a tip on the UI thread and returns the result field as it
     * stands, which is null unless set earlier.
     */
    private ShopDetailResult loadShopDetail (){
        try {
            if (HashUtil.isNetworkAvailable(context)) {
                // For locId 42 the URL is the base URL plus
                // /weshop/shoploc/wslocdetails.<pageExtension>?locId=42, followed by the common
                // parameters.
                String url = AppConfig.getBaseUrl(context, "") + "/weshop/shoploc/wslocdetails." + AppConfig.pageExtension
                        + "?locId=" + locId + AppConfig.getCommonParams(context);
                result = new ShopDetailResult(HttpClient.request(context, url, 0, true, false));
            } else {
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        ActionLauncher.showMessage((Activity) context, context.getString(R.string.tip_networkfail), null);
                    }
                });
            }
        }catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadShopDetail();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        ShopDetailResult shopdetailresult = (ShopDetailResult) obj;
        // A response without a shop counts as a failure, the same as no response.
        if (shopdetailresult == null || shopdetailresult.shop == null) {
            ActionLauncher.showMessage((Activity) context, context.getString(R.string.member_fetch_fail), null);
        } else {
            // Mode 0 starts the page, mode 1 starts it for request code 60234, and a negative mode
            // adds a view instead; other positive modes build the intent but start nothing.
            if (mode>=0) {
                ApiClient.log("ZhuiDebug", "ActionHandle  shopDetail...." + actionItem.actionType);
                ApiClient.log("ZhuiDebug", "ActionHandle  shopDetail...." + shopdetailresult);
                AroundShopDetailActionIntent = new Intent(context, BaseActivity.class);
                AroundShopDetailActionIntent.putExtra("AroundShopDetail", shopdetailresult.shop);
                AroundShopDetailActionIntent.putExtra("ActionItem", actionItem);
                AroundShopDetailActionIntent.putExtra("ZID", actionItem.zid);
                AroundShopDetailActionIntent.putExtra("ActionID", actionItem.actionId);
                AroundShopDetailActionIntent.putExtra("SourceID", actionItem.sourceId);
                AroundShopDetailActionIntent.putExtra("ActionParam", actionItem.actionParam);
                AroundShopDetailActionIntent.putExtra("InnerItem", innerItem);
                if (!actionItem.keepHistory) {
                    // The page is not kept in the back stack.
                    AroundShopDetailActionIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                }
                if (mode==0){
                    context.startActivity( AroundShopDetailActionIntent);
                }else if(mode==1){
                    ((Activity) context).startActivityForResult( AroundShopDetailActionIntent, 60234);
                }
            }else {
                // Embeds the details in place: the view takes the caller's layout params and is
                // appended to the container.
                WeShopAroundDetailView detailview=new WeShopAroundDetailView(context);
                detailview.setLayoutParams(layoutParams);
                detailview.setData((BaseActivity) context, shopdetailresult.shop);
                container.addView(detailview);
            }
        }
        dialog.dismiss();
        super.onPostExecute(obj);
    }

}
