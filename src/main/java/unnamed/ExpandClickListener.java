/*
 * Toggles the detail page's expand panel on click and ignores clicks while an animation is
 * running. A collapsed panel starts expanding with step 15, and an open one starts collapsing with
 * step -22, both over the panel's current height. On API 11 and up the arrow is also turned.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

/**
 * 导航栏展开收起的处理器
 */
public final class ExpandClickListener implements View.OnClickListener {
    /**
     * 详情页视图
     */
    private WeShopDetailPageView detailView;

    public ExpandClickListener(WeShopDetailPageView view) {
        this.detailView = view;
    }

    @Override
    public void onClick(View view) {
        if (!WeShopDetailPageView.isAnimating(detailView)) {
            if (WeShopDetailPageView.isCollapsed(detailView)) {
                // The panel is made visible before the animation starts so that it can be seen
                // opening. The task hides it again only after a collapse.
                WeShopDetailPageView.getExpandPanel(detailView).setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= 11) {
                    WeShopDetailPageView.getArrowView(detailView).setRotation(180);
                }
                //展开
                new ExpandAnimTask(this.detailView).execute(Math.abs(WeShopDetailPageView.getExpandPanel(detailView).getHeight()), 15);
            } else {
                if (Build.VERSION.SDK_INT >= 11) {
                    WeShopDetailPageView.getArrowView(detailView).setRotation(360);
                }
                //收起
                new ExpandAnimTask(this.detailView).execute(Math.abs(WeShopDetailPageView.getExpandPanel(detailView).getHeight()), -22);
            }
        }
    }

}
