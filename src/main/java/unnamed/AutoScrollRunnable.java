/*
 * Moves the detail page's gallery one item every three seconds, going back and forth between its
 * ends. It runs forward until the last album picture, then backward until the first, and flips the
 * page's reverse flag at each end. Before each move it clears the page's manual-scroll flag.
 */
package unnamed;

import cn.ralrotra.client3104161.view.WeShopDetailPageView;

/**
 * 自动切换触发器
 */

public final class AutoScrollRunnable implements Runnable {
    /**
     * 详情页视图
     */
    private WeShopDetailPageView detailView;

    public AutoScrollRunnable(WeShopDetailPageView view) {
        this.detailView = view;
    }

    @Override
    public void run() {
        // Loops until the thread is interrupted, which the page does when its screen is destroyed.
        while (true) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
            int position = WeShopDetailPageView.getGallery(this.detailView).getSelectedItemPosition();
            WeShopDetailPageView.setManualScroll(this.detailView, false);
            if (WeShopDetailPageView.isReverse(detailView)) {
                WeShopDetailPageView.getGallery(this.detailView).scrollToPrevious();//切换到上一项
                // The position is read before the move. Once it reads 0, the flag flips and the
                // next tick goes forward again.
                if (position <= 0) {
                    WeShopDetailPageView.setReverse(this.detailView, !WeShopDetailPageView.isReverse(detailView));
                }
            } else {
                WeShopDetailPageView.getGallery(this.detailView).scrollToNext();//切换到下一项
                // With 4 pictures the limit is 3. A tick that reads position 3 still calls
                // scrollToNext, then flips the flag so the following tick goes back.
                if (position >= WeShopDetailPageView.getData(detailView).album.picUrls.size() - 1) {
                    WeShopDetailPageView.setReverse(this.detailView, !WeShopDetailPageView.isReverse(detailView));
                }
            }
        }
    }
}
