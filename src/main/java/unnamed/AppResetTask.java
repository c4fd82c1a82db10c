/*
 * Runnable that clears the application's resetting flag by calling setResetting with false each
 * time it runs.
 */
package unnamed;

import cn.ralrotra.client3104161.MyApplication;

public final class AppResetTask implements Runnable {
    private MyApplication application;

    public AppResetTask(MyApplication application) {
        this.application = application;
    }

    @Override
    public final void run() {
        MyApplication.setResetting(this.application, false);
    }
}
