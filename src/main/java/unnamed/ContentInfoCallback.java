/*
 * On refresh, hands the view's current contentshowInfo back to its activity through applyResult,
 * so the screen shows the latest loaded result.
 */
package unnamed;

import cn.ralrotra.client3104161.view.ContentShowView;

public final class ContentInfoCallback implements ActionCallback {
    private ContentShowView view;

    public ContentInfoCallback(final ContentShowView view) {
        this.view = view;
    }

    @Override
    public final void onRefresh() {
        this.view.context.applyResult(this.view.contentshowInfo);
    }
}
