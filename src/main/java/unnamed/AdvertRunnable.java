/*
 * Runs the splash-ad sequence. It blocks on two latches, so it runs off the main thread. It
 * decides from the stored last-popup time plus the configured interval whether to show an ad, and
 * posts the layout work to the main handler. After the load latch it schedules the hide and
 * records the show time if an image loaded. It then waits on the show latch before posting the
 * page load.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ralrotra.client3104161.PhoneGap;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class AdvertRunnable implements Runnable {
    final PhoneGap gap;
    
    public AdvertRunnable(PhoneGap gap) {
        this.gap = gap;
    }
    public final void run() {
        // 获取当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date nowDate = new Date();

        // 获取当前时间 距离上次弹出广告时间 是否已经超过广告间隔
        SharedPreferences sharedPreferences = this.gap.getSharedPreferences("login", Context.MODE_PRIVATE);
        PhoneGap.setLoginPreferences(this.gap, new PreferenceStore(sharedPreferences));

        try {
            boolean showAd = false;
            if (this.gap.adConfig != null) {
                String leaveTime = PhoneGap.getLoginPreferences(this.gap).getString("LastAdvPopupDate", "1900-01-01 00:00:00");
                // 上一次的弹出界面时间
                Date LastAdvPopupDate = sdf.parse(leaveTime);
                // 转成long类型的毫秒数
                long longTime = LastAdvPopupDate.getTime() + (this.gap.adConfig.interval * 1000 * 60);
                LastAdvPopupDate.setTime(longTime);

                // A null config leaves showAd false. Example: an interval of 30 adds 1,800,000 ms
                // to the last popup time, and the ad shows only if that moment is before now.
                showAd = LastAdvPopupDate.before(nowDate);
            }

            if (showAd) {// 大于广告间隔，应该展示
                this.gap.handler.post(new AdvertLayoutRunnable(this));
            } else {
                PhoneGap.getLoadLatch().countDown();// 不展示广告,直接释放信号量
            }

            // Layout and image loading finish on other threads; this waits for
            // AdvertLayoutRunnable or AdvertIconLoadTask to count down.
            PhoneGap.getLoadLatch().await();

            if (PhoneGap.isAdLoaded(this.gap)) {// 广告载入完成
                this.gap.handler.post(new AdvertShowRunnable(this));

                // The time is stored only after a successful load, so a failed load is tried again
                // on the next run.
                PhoneGap.getLoginPreferences(this.gap).putString("LastAdvPopupDate", sdf.format(nowDate));
            } else {// 没有广告内容
                // 信号量同步
                PhoneGap.getShowLatch().countDown();
            }

            // Posted whether or not an ad loaded, and before the wait on the show latch.
            this.gap.handler.post(new AdvertFinishRunnable(this));

            // 等待信号量同步
            PhoneGap.getShowLatch().await();

            // 载入目标页面
            this.gap.handler.post(new LoadUrlRunnable(this));

        } catch (Exception e) {
            // A parse failure or an interrupted await ends here, and the page-load runnable is
            // then not posted.
            e.printStackTrace();
        }
    }
}
