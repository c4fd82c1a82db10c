package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

/**
 * 选择第二导航的处理器
 */
public final class SecondTabClickListener implements View.OnClickListener {
    /**
     * 详情页视图
     */
    private WeShopDetailPageView detailView;

    public SecondTabClickListener(WeShopDetailPageView view) {
        this.detailView = view;
    }

    @Override
    public void onClick(View view) {
        // Tab index 2 selects the second tab; indices start at 1.
        this.detailView.setTab(2);

    }

}
