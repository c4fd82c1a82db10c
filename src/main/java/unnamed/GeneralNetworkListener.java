/*
 * Receives network and permission status codes from the Baidu map SDK. It logs each code and shows
 * a long toast with one fixed string resource. A network state always triggers the toast; a
 * permission state triggers it only for one code.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3104161.MyApplication;

import com.baidu.mapapi.MKGeneralListener;

public final class GeneralNetworkListener implements MKGeneralListener {
    @Override
    public final void onGetNetworkState(int error) {
        ApiClient.log("MyGeneralListener", "onGetNetworkState error is " + error);
        Toast.makeText(MyApplication.instance.getApplicationContext(),
                    MyApplication.instance.getString(2131165376), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onGetPermissionState(int error) {
        ApiClient.log("MyGeneralListener", "onGetPermissionState error is " + error);
        // Only a permission code of 0 shows the toast and clears the application's networkReady
        // flag. Any other permission code is only logged.
        if (error == 0) {
            Toast.makeText(MyApplication.instance.getApplicationContext(),
                        MyApplication.instance.getString(2131165376), Toast.LENGTH_LONG).show();
            MyApplication.instance.networkReady = false;
        }
    }
}
