/*
 * Handles the tap that adds a photo by camera. While the album view's photo list is under its
 * limit and external storage is mounted, it prepares a fixed output file under the app's external
 * files folder and starts the system camera with that file as the output. The album view holds all
 * the shared state: the photo list, the stored camera path, the hosting activity and the add
 * button, reached through its static accessors. Without storage it shows a dialog, and at the
 * limit it shakes the add button.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

final class AlbumCameraClickListener implements View.OnClickListener {
    private AlbumOwner owner;
    
    AlbumCameraClickListener(final AlbumOwner owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final View v) {
        // The limit counts raw list entries: 9 entries still open the camera, and 10 shake the
        // button.
        if (WeShopAlbumView.getPhotoList(this.owner.view).size() < 10) {
            final String status = Environment.getExternalStorageState();
            if (status.equals(Environment.MEDIA_MOUNTED)) {
                // The path is stored on the album view and then read back from it. Every capture
                // uses the same file name, so a new shot replaces the previous file.
                WeShopAlbumView.setCameraPath(this.owner.view, Environment.getExternalStorageDirectory()
                        .getAbsolutePath()
                        + File.separatorChar
                        + "Android/data/"
                        + WeShopAlbumView.getContext(this.owner.view).getPackageName()
                        + "/files/" + "camera.jpg");
                final File temp = new File(WeShopAlbumView.getCameraPath(this.owner.view));
                // A failure to create the file is only logged. The camera intent is still sent
                // with the same URI.
                try {
                    if (!temp.exists()) {
                        temp.getParentFile().mkdirs();
                        temp.createNewFile();
                    }
                } catch (final IOException ex) {
                    ApiClient.logError("ZhuiDebug", "Could not create file.", ex);
                }
                ApiClient.log("ZhuiDebug", WeShopAlbumView.getCameraPath(this.owner.view));
                final Uri uri = Uri.fromFile(temp);
                final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // The hosting activity's result callback receives request code 50001 for this
                // capture.
                WeShopAlbumView.getContext(this.owner.view).startActivityForResult(intent, 50001);
            } else {
                // The message is the no-storage text followed by the raw storage state, so the
                // user sees which state blocked the capture.
                new AlertDialog.Builder(WeShopAlbumView.getContext(this.owner.view))
                        .setMessage(
                                WeShopAlbumView.getContext(this.owner.view).getString(R.string.message_no_sdcard)
                                        + status).setCancelable(true).create().show();
            }
        } else {
            // Too many photos: shake the add button instead
            final View button = WeShopAlbumView.getAddButton(this.owner.view);
            final Animation animation = WeShopAlbumView.getShakeAnimation(this.owner.view);
            button.startAnimation(animation);
        }
    }
    
}
