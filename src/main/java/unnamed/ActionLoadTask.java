/*
 * Loads an action's response off the UI thread and then shows it, either by starting BaseActivity
 * with the response and item details as extras or by adding an ActionView to a given container.
 * The constructor shows a loading dialog at once. doInBackground calls fetchResult, and
 * onPostExecute picks the display path from mode and the response status, then dismisses the
 * dialog. A null response and a failed status both go to ActionLauncher.showMessage instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.component.LayoutRelative;
import cn.ralrotra.client3104161.view.ActionView;

public final class ActionLoadTask extends AsyncTask
{
	private Context context;
	private Intent intent;
	private LoadingProgressDialog dialog;

    /**
     * 用于在当前窗口显示结果的容器
     */
    private LayoutRelative container;
    private RelativeLayout.LayoutParams containerParams;

    private final ActionItem item;
    private final InnerItem innerItem;

    /**
     * 0:直接启动 1:StartActivityForResult 负数：显示在当前容器中
     */
    private int mode;
    private int shareType;

    private String paramSuffix;

    /**
     * Set on the background thread by fetchResult and read in onPostExecute; stays null if
     * loadAction throws.
     */
    private ActionResponse result;

    @Override
    protected final Object doInBackground(Object[] params)
    {
        return fetchResult();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        if (this.result != null)
        {
            if (this.result.status.success)
            {
                // A mode of 0 or 1 launches an activity, and a negative mode adds the view to
                // container, which then needs container and containerParams to be non-null. A mode
                // above 1 builds the intent but starts nothing.
                if (mode >= 0)
                {
                    //StartActivityForResult或直接启动
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("ApiFormShowList", this.result);
                    intent.putExtra("ActionItem", item);
                    intent.putExtra("ZID", item.zid);
                    intent.putExtra("ActionID", item.actionId);
                    intent.putExtra("SourceID", item.sourceId);
                    intent.putExtra("ActionParam", item.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    intent.putExtra("ShareType", shareType);
                    // With this flag the launched screen is not kept in the back stack once the
                    // user leaves it.
                    if (item.keepHistory == false) intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                    // Mode 1 casts context to Activity, so the caller must pass an Activity for
                    // it; the result comes back under request code 60234.
                    if (mode == 0) context.startActivity(intent);
                    else if (mode == 1) ((Activity)context).startActivityForResult(intent, 60234);
                }
                else
                {
                    //显示在当前窗口
                    ActionView showList = new ActionView(context);
                    showList.setLayoutParams(containerParams);
                    // bind casts context to BaseActivity, so this path needs a BaseActivity as
                    // context.
                    showList.bind((BaseActivity)context, item, this.result, 0);
                    container.addView(showList);
                }
            }
            else
            {
                ActionLauncher.showMessage((Activity)context, this.result.status.message, this.result.status);
            }
        }
        else
        {
            ActionLauncher.showMessage((Activity)context, (context.getString(2131165199)), null);
        }
        // The dialog is dismissed on every path, after the launch, the added view or the message.
        dialog.dismiss();
        super.onPostExecute(result);
    }

    public ActionLoadTask(Context context, ActionItem item, String paramSuffix,int shareType, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams containerParams)
    {
        this.context = context;
        this.item = item;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.containerParams = containerParams;
        this.shareType = shareType;
        this.paramSuffix = paramSuffix;
        // The dialog is shown from the constructor, so the task has to be created on the UI
        // thread.
        dialog = LoadingProgressDialog.create(context);
        dialog.show();
    }

    private ActionResponse fetchResult()
    {
        try
        {
            // paramSuffix is appended as is to actionParam, so a null on either side adds the text
            // "null" to the parameter.
            result = ApiClient.loadAction(context, item.zid, item.actionId, item.sourceId, item.actionParam + paramSuffix, item, false);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return result;
    }

}
