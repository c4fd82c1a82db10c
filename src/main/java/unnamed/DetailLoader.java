/*
 * On refresh, starts up to two background loads for the detail page. The first is a detail fetch
 * for the payload's item, and the second is an extra-data load. Each new task is stored on the
 * page first and then read back from it to be started, on a new thread pool from API 11 up and
 * with plain execute below that.
 */
package unnamed;

import android.os.Build;

import cn.ralrotra.client3104161.MyApplication;
import cn.ralrotra.client3104161.view.WeShopDetailPageView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 加载详情页的附加数据
 */
public final class DetailLoader implements ActionCallback {
    /**
     * 视图负载
     */
    private DetailData detailInfo;

    /**
     * 显示此加载视图的容器
     */
    private WeShopDetailPageView detailView;

    public DetailLoader(WeShopDetailPageView view, DetailData data) {
        this.detailView = view;
        this.detailInfo = data;
    }

    @Override
    public void onRefresh() {
        // Both conditions must hold. With no load target the fetch is skipped even when loadDetail
        // is true.
        if (WeShopDetailPageView.getLoadTarget(this.detailView) != null && this.detailInfo.options.loadDetail) {
            WeShopDetailPageView.setFetchTask(this.detailView, new DetailFetchTask(WeShopDetailPageView.getActivity(this.detailView), WeShopDetailPageView.getLoadTarget(this.detailView), null, this.detailInfo.itemId));
            if (Build.VERSION.SDK_INT >= 11) {
                //android 3.0以上平台版本上启用多线程加载
                WeShopDetailPageView.getFetchTask(detailView).executeOnExecutor(new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>()));
            } else {
                WeShopDetailPageView.getFetchTask(detailView).execute();
            }
        }

        // This branch does not depend on the first one, so the extra load still starts when the
        // detail fetch was skipped. It is skipped only when the application-wide extraDisabled
        // flag is set.
        if (!MyApplication.extraDisabled) {
            WeShopDetailPageView.setExtraTask(this.detailView, new DetailExtraLoadTask(WeShopDetailPageView.getActivity(this.detailView)));
            if (Build.VERSION.SDK_INT >= 11) {
                //android 3.0以上平台版本上启用多线程加载
                WeShopDetailPageView.getExtraTask(detailView).executeOnExecutor(new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>()));
            } else {
                WeShopDetailPageView.getExtraTask(detailView).execute();
            }
        }
    }

}
