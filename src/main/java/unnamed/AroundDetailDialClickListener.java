/*
 * Opens the phone dialer filled with the detail's phone number when tapped. An empty number does
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.ralrotra.client3104161.view.WeShopAroundDetailView;

public final class AroundDetailDialClickListener implements View.OnClickListener {
    private WeShopAroundDetailView view;
    
    private AroundDetailInfo info;
    
    public AroundDetailDialClickListener(final WeShopAroundDetailView view, final AroundDetailInfo info) {
        this.view = view;
        this.info = info;
    }
    
    @Override
    public final void onClick(final View v) {
        // ACTION_DIAL only fills in the dialer and places no call. The number is read at click
        // time, so later changes to info are used.
        if (!this.info.phone.equals("")) {
            final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.info.phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            WeShopAroundDetailView.getActivity(this.view).startActivity(intent);
        }
    }
}
