/*
 * Click handler that returns to the main activity. CLEAR_TOP removes the screens above an existing
 * main instance, and SINGLE_TOP delivers the intent to that instance instead of creating a new
 * one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3104161.main;

/**
 * 从图片查看界面启动主程序的事件监听器
 *
 */
final class MainLaunchListener implements View.OnClickListener {
    private ImageListAdapter adapter;

    MainLaunchListener(ImageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Intent mainIntent = new Intent(adapter.context, main.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        adapter.context.startActivity(mainIntent);
    }
}
