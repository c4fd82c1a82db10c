/*
 * Click handler for the image dialog. It opens the full image viewer for the same source, passed
 * as the SourceID extra, and then finishes the dialog, so going back does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3104161.ImageViewDialogActivity;
import cn.ralrotra.client3104161.ImageViewerActivity;

/**
 * 图像视图界面的点击响应
 *
 */
public final class ImageViewDialogClickListener implements View.OnClickListener {
    private ImageViewDialogActivity activity;

    public ImageViewDialogClickListener(ImageViewDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent viewer = new Intent(this.activity, ImageViewerActivity.class);
        viewer.putExtra("SourceID", ImageViewDialogActivity.getSourceId(this.activity));
        this.activity.startActivity(viewer);
        this.activity.finish();
    }
}
