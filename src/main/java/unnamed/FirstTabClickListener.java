/*
 * Click handler that calls setTab(1) on the detail page. The same page's comment tab handler
 * passes 2 to the same method.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

/**
 * 选择第一导航的处理器
 */
public final class FirstTabClickListener implements View.OnClickListener {
    /**
     * 详情页视图
     */
    private WeShopDetailPageView detailView;

    public FirstTabClickListener(WeShopDetailPageView view) {
        this.detailView = view;
    }

    @Override
    public void onClick(View view) {
        //点击了第一导航
        this.detailView.setTab(1);
    }

}
