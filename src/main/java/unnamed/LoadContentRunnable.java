/*
 * Loads one page of content for ContentShowView and writes the result into the view's shared
 * fields; the menu listeners start it on a new thread. The loading flag turns a second run into a
 * no-op while one is active. The flag is cleared on success, failure and exception, so a later run
 * can proceed.
 */
package unnamed;

import cn.ralrotra.client3104161.view.ContentShowView;

public final class LoadContentRunnable implements Runnable {
    final ContentShowView view;


    public LoadContentRunnable(ContentShowView v) {
        this.view = v;
    }

    @Override
    public final void run() {
        try {
            if (!view.loading) {
                ApiClient.log("ZhuiDebug", "screenwidth" + view.screenwidth + ":");
                view.loading = true;
                // Page 1 starts a fresh HTML buffer; later pages keep the existing one.
                if (view.CurrentPage == 1) {
                    view.webcontent = new StringBuilder();
                }
                int i = view.prefs.getInt("NoOptimize", 0);
                view.NightMode = view.prefs.getBoolean("NightMode", false);
                view.contentshowInfo = ApiClient.loadContentInfo(view.context, view.itemInfo.itemId, view.itemInfo.title, view.url, view.itemInfo.extra, view.CurrentPage, i, view.NavID, view.Refresh, view.screenwidth, view.itemInfo, "1".equals(view.Refresh));
                // Refresh is a one-shot flag: "1" asks for a refresh on this load only, then it
                // resets to "0".
                view.Refresh = "0";
                view.progressDialog.dismiss();
                ApiClient.log("ZhuiDebug", "EndLoadingHtml");

                // On failure loading is cleared, so the dialog's retry can load again.
                if (!view.contentshowInfo.actionResult.success) {
                    view.loading = false;
                    view.progressDialog.dismiss();
                    StatusResult status = view.contentshowInfo.actionResult;
                    view.GetActionDialog(view.context, status);
                } else {
                    // Success hands the result over to the handler's thread through
                    // ContentLoadedRunnable.
                    view.mHandler.post(new ContentLoadedRunnable(this));
                    view.loading = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.loading = false;
            view.progressDialog.dismiss();
            view.mHandler.post(new ContentLoadErrorRunnable(this, e));
        }
    }
}
