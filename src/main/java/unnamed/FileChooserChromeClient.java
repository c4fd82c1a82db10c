/*
 * Chrome client for the HTML-mode web view that opens the system content picker when a page asks
 * for a file, and that shows page alerts as native dialogs. Each picker variant stores the web
 * view's callback on the activity through setUploadCallback and then starts a chooser with request
 * code 1. The callback stays stored on the activity after the chooser opens.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3104161.HtmlModeActivity;
import cn.ralrotra.client3104161.MyWebChromeClient;
import cn.ralrotra.client3104161.R;

final class FileChooserChromeClient extends MyWebChromeClient {
    /**
     * Gives access to the owning HTML-mode activity through holder.owner.activity.
     */
    private HtmlModeInitializer holder;

    FileChooserChromeClient(HtmlModeInitializer holder, WebChromeClient client) {
        super(client);
        this.holder = holder;
    }

    /**
     * Variant with a capture hint. The accept type and capture values are ignored, only image
     * types are offered, and any callback stored earlier is replaced.
     */
    @Override
    public final void openFileChooser(ValueCallback callback, String acceptType,
                String capture) {
        HtmlModeActivity.setUploadCallback(holder.owner.activity, callback);
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        holder.owner.activity.startActivityForResult(
                    Intent.createChooser(i, holder.owner.activity
                                .getString(R.string.txt_file_browser)),
                    1);
    }

    /**
     * Behaves like the three-argument variant: only image types are offered, and the stored
     * callback is overwritten without a check.
     */
    @Override
    public final void openFileChooser(ValueCallback callback, String acceptType) {
        HtmlModeActivity.setUploadCallback(holder.owner.activity, callback);
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        holder.owner.activity.startActivityForResult(
                    Intent.createChooser(i, holder.owner.activity
                                .getString(R.string.txt_file_browser)),
                    1);
    }

    /**
     * Unlike the other two variants, this one does nothing while a callback is already stored, and
     * it offers any file type rather than only images.
     */
    @Override
    public final void openFileChooser(ValueCallback callback) {
        if (HtmlModeActivity.getUploadCallback(holder.owner.activity) == null) {
            HtmlModeActivity.setUploadCallback(holder.owner.activity, callback);
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            holder.owner.activity.startActivityForResult(Intent.createChooser(i, holder.owner.activity
                            .getString(2131165274)),
                        1);
        }
    }

    /**
     * Shows the page's alert text in a non-cancelable dialog with a single back button handled by
     * AlertCloseListener. It cancels the JavaScript result at once instead of waiting for that
     * button. Returning true tells the web view the alert is handled, so the web view shows no
     * dialog of its own.
     */
    @Override
    public final boolean onJsAlert(WebView view, String url, String message,
                JsResult result) {
        AlertDialog.Builder b = new AlertDialog.Builder(holder.owner.activity).setTitle(
                    R.string.txt_confirm_dialog_title).setMessage(message).setNegativeButton(
                    R.string.txt_back, new AlertCloseListener(this));
        b.setCancelable(false);
        b.create();
        b.show();
        result.cancel();
        return true;
    }
}
