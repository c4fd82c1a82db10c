/*
 * Holds a payment option's display name and type code; the activity argument is not stored.
 */
package unnamed;

import cn.ralrotra.client3104161.WeShopPayActivity;

public final class PayItem {
    String name;
    int type;

    public PayItem(WeShopPayActivity activity, String name, int type) {
        this.name = name;
        this.type = type;
    }
}
