/*
 * Copies a loaded detail record onto the detail view's widgets: title and header, image, hours,
 * address, description, phone, embedded web page, tag and a discount badge. It does nothing when
 * no record is loaded. An empty string means no value: some fields then keep their current text,
 * and others fall back to a default. The widget calls need the UI thread, so whoever runs this
 * Runnable must run it there.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.WeShopAroundDetailView;

public final class AroundDetailUpdater implements Runnable {
    private WeShopAroundDetailView view;
    
    public AroundDetailUpdater(final WeShopAroundDetailView view) {
        this.view = view;
    }
    
    @Override
    public final void run() {
        // equals is called on each string field directly, so every field must be non-null or a
        // NullPointerException is thrown.
        if (WeShopAroundDetailView.getInfo(this.view) != null) {
            // A non-empty title fills both the title view and the activity header. An empty one
            // sets only the activity title to the default and leaves the title view unchanged.
            if (!WeShopAroundDetailView.getInfo(this.view).title.equals("")) {
                WeShopAroundDetailView.getTitleView(this.view)
                        .setText(WeShopAroundDetailView.getInfo(this.view).title);
                WeShopAroundDetailView.getActivity(this.view).setHeader(WeShopAroundDetailView.getInfo(this.view).title, null);
            } else {
                WeShopAroundDetailView.getActivity(this.view).setTitle(R.string.weshop_personpage_default_title);
            }
            if (!WeShopAroundDetailView.getInfo(this.view).imageUrl.equals("")) {
                WeShopAroundDetailView.getActivity(this.view).imageLoader.loadImage(WeShopAroundDetailView.getActivity(this.view), WeShopAroundDetailView.getInfo(this.view).imageUrl, WeShopAroundDetailView.getImageView(this.view), null, 70, 70, "", 0);
            }
            // Hours always get the fixed label. An empty value shows the label with a placeholder
            // instead of a blank.
            if (!WeShopAroundDetailView.getInfo(this.view).hours.equals("")) {
                WeShopAroundDetailView.getHoursView(this.view)
                        .setText("营业时间: " + WeShopAroundDetailView.getInfo(this.view).hours);
            } else {
                WeShopAroundDetailView.getHoursView(this.view).setText("营业时间: 暂无");
            }
            // Address, description and tag keep their previous text when empty. Hours and phone
            // show defaults instead.
            if (!WeShopAroundDetailView.getInfo(this.view).address.equals("")) {
                WeShopAroundDetailView.getAddressView(this.view).setText(WeShopAroundDetailView.getInfo(this.view).address);
            }
            if (!WeShopAroundDetailView.getInfo(this.view).desc.equals("")) {
                WeShopAroundDetailView.getDescView(this.view).setText(WeShopAroundDetailView.getInfo(this.view).desc);
            }
            if (!WeShopAroundDetailView.getInfo(this.view).phone.equals("")) {
                WeShopAroundDetailView.getPhoneView(this.view).setText(WeShopAroundDetailView.getInfo(this.view).phone);
            } else {
                WeShopAroundDetailView.getPhoneView(this.view).setText(R.string.weshop_personpage_default_phone);
            }
            // The embedded WebView loads the record's url only when one is given.
            if (!WeShopAroundDetailView.getInfo(this.view).url.equals("")) {
                WeShopAroundDetailView.getWebView(this.view).loadUrl(WeShopAroundDetailView.getInfo(this.view).url);
            }
            if (!WeShopAroundDetailView.getInfo(this.view).tag.equals("")) {
                WeShopAroundDetailView.getTagView(this.view).setText(WeShopAroundDetailView.getInfo(this.view).tag);
            }
            // Type 0 and any unknown value hide the badge but keep its space, since INVISIBLE is
            // used rather than GONE. Type 1 sets the badge text and orange background without
            // changing visibility, so the badge shows only if it was already visible.
            switch (WeShopAroundDetailView.getInfo(this.view).discountType) {
                case 0:
                default: {
                    WeShopAroundDetailView.getDiscountView(this.view).setVisibility(View.INVISIBLE);
                    break;
                }
                case 1: {
                    WeShopAroundDetailView.getDiscountView(this.view).setText("折");
                    WeShopAroundDetailView.getDiscountView(this.view)
                            .setBackgroundColor(this.view.getResources().getColor(R.color.weshop_orange2));
                    break;
                }
            }
        }
    }
}
