/*
 * Handles a click on one visitor avatar. It launches an action of type 200009 through
 * ActionLauncher on the detail page's activity, with "&hpUid=" plus that visitor's uid as the
 * parameter.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

/**
 * 头像的点击处理
 */
final class ImageClickListener implements View.OnClickListener {
    private PicUserInfo item;

    private VisitorAvatarAdapter adapter;

    ImageClickListener(VisitorAvatarAdapter adapter, PicUserInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ActionItem action = new ActionItem();
        action.actionType = 200009;
        // For uid 42 the parameter is &hpUid=42.
        action.actionParam = "&hpUid=" + this.item.uid;
        ActionLauncher.launch(WeShopDetailPageView.getActivity(this.adapter.detailView), action, null);
    }
}
