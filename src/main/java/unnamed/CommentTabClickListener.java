package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

/**
 * 选择第二导航的处理器
 */
public final class CommentTabClickListener implements View.OnClickListener {
    /**
     * 详情页视图
     */
    private WeShopDetailPageView detailView;

    public CommentTabClickListener(WeShopDetailPageView view) {
        this.detailView = view;
    }

    /**
     * Switches the detail page to its comments tab.
     */
    @Override
    public void onClick(View view) {
        // Tab index 2 is the comments tab; indices start at 0.
        this.detailView.setTab(2);

    }

}
