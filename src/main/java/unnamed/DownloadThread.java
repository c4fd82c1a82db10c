/*
 * Downloads the file at the ums_apk_url string resource into downloadDir/umspay.apk on a worker
 * thread. It stores the total and downloaded byte counts on the activity. Progress goes out
 * through WeShopPayActivity.sendMessage with code 0 at the start, 1 after each chunk, 2 when
 * finished and -1 on failure.
 */
package unnamed;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.WeShopPayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadThread extends Thread {
    private DownloadClickListener owner;

    DownloadThread(DownloadClickListener owner) {
        this.owner = owner;
    }
    public final void run() {
        try {
            // 取得网络上apk文件.
            // The UMS download host (203.0.113.10:9139) comes from the setting ums_apk_url.
            URL url = new URL(owner.activity.getString(R.string.ums_apk_url));

            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            InputStream in = conn.getInputStream();

            // UpdateHandler divides by this value to get the percent.
            owner.activity.fileSize = (conn.getContentLength());// 根据URL取得容量大小

            File f = new File(owner.activity.downloadDir + "/umspay.apk");

            FileOutputStream out = new FileOutputStream(f);

            // 从网络上读取文件流并写到本地
            byte[] buffer = new byte[1024];
            // The count is reset before message 0, so the first percent starts from zero.
            owner.activity.downloadedSize = 0;

            WeShopPayActivity.sendMessage(owner.activity, 0);// 初始化进度条

            while (true) {
                // Reads up to 1024 bytes per call. A 1,048,576-byte file therefore sends at least
                // 1024 progress messages.
                int numread = in.read(buffer);

                if (numread == -1) {// 读取结束
                    break; // 跳出 while() 执行下面的代码
                }
                out.write(buffer, 0, numread);
                owner.activity.downloadedSize = owner.activity.downloadedSize + numread;

                WeShopPayActivity.sendMessage(owner.activity, 1);
            }

            in.close();
            out.close();
            // Sent only after both streams are closed, so the install step sees the finished file.
            WeShopPayActivity.sendMessage(owner.activity, 2);
        }
        catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a failed connection, sends code -1.
            WeShopPayActivity.sendMessage(owner.activity, -1);
        }
    }
}
