package unnamed;

import cn.ralrotra.client3104161.PhoneGap;

final class LoadUrlRunnable implements Runnable {
    private AdvertRunnable owner;

    LoadUrlRunnable(AdvertRunnable owner) {
        this.owner = owner;
    }
    public final void run() {
        // The page comes from the launching intent's "url" extra, which is null when absent.
        String url = this.owner.gap.getIntent().getStringExtra("url");
        PhoneGap.openUrl(this.owner.gap, url);
    }
}
