/*
 * Fetches friend activity in the background with ApiClient.getFriendDynamics(context, 1, 20),
 * while a loading dialog is on screen. The result is stored in a field as well as returned, and
 * onPostExecute reads the field. On success it either starts the base activity with the list and
 * the action's details, or, for a negative target mode, adds a new friend-activity view to the
 * given container. Failures show a message through ActionLauncher, and the dialog is dismissed at
 * the end.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.component.LayoutRelative;
import cn.ralrotra.client3104161.view.WeShopFriendDynamicView;

/**
 * 加载好友动态
 */
public final class FriendDynamicTask extends AsyncTask<Void, Void, FriendDynamicList> {

    private FriendDynamicList result;

    private LoadingProgressDialog loadingDialog;

    private Context context;

    private ActionItem action;

    private int targetMode;

    private Intent intent;

    private InnerItem innerItem;

    private LayoutRelative container;

    private RelativeLayout.LayoutParams layoutParams;

    @Override
    protected FriendDynamicList doInBackground(Void... params) {
        return fetchFriendDynamic();
    }

    @Override
    protected void onPostExecute(FriendDynamicList result) {
        if (this.result != null) {
            if (this.result.status.success) {
                // Target mode 0 uses startActivity and 1 uses startActivityForResult with 60234.
                // Any other non-negative value builds the intent but starts nothing, and negative
                // values embed the view instead.
                if (this.targetMode >= 0) {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("FriendDynamicList", this.result);
                    this.intent.putExtra("ActionItem", this.action);
                    this.intent.putExtra("ZID", this.action.zid);
                    this.intent.putExtra("ActionID", this.action.actionId);
                    this.intent.putExtra("SourceID", this.action.sourceId);
                    this.intent.putExtra("ActionParam", this.action.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    // Unless the action asks to keep history, the started screen is flagged so it
                    // does not stay in the back stack.
                    if (!this.action.keepHistory) {
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (this.targetMode == 0) {
                        this.context.startActivity(this.intent);
                    } else if (this.targetMode == 1) {
                        //跳转到待返回值的activity
                        ((Activity) this.context).startActivityForResult(this.intent, 60234);
                    }
                } else {
                    WeShopFriendDynamicView view = new WeShopFriendDynamicView(this.context);
                    view.setLayoutParams(this.layoutParams);
                    // The context must be a BaseActivity here, and an Activity in both message
                    // branches, or the cast throws.
                    view.bind((BaseActivity) this.context, this.result);
                    this.container.addView(view);
                }
            } else {
                ActionLauncher.showMessage((Activity) this.context, this.result.status.message, this.result.status);
            }
        } else {
            // A null result, from an exception or a null response, shows a fixed resource string
            // with no status.
            ActionLauncher.showMessage((Activity) this.context, context.getString(2131165199), null);
        }
        this.loadingDialog.dismiss();
        super.onPostExecute(result);
    }

    /**
     * 加载好友动态列表
     */
    private FriendDynamicList fetchFriendDynamic() {
        // Exceptions are caught and logged, which leaves the result field null.
        try {
            this.result = ApiClient.getFriendDynamics(context, 1, 20);
        } catch (Exception e) {
            e.printStackTrace();
            this.loadingDialog.dismiss();
        }
        return this.result;
    }

    /**
     * The dialog is created and shown here, so the task has to be constructed on the UI thread.
     */
    public FriendDynamicTask(Context context, ActionItem action, int targetMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.action = action;
        this.targetMode = targetMode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        this.loadingDialog = LoadingProgressDialog.create(context);
        this.loadingDialog.show();
    }
}
