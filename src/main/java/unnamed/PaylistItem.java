/*
 * Holds a payment-list entry's display name and type code; the activity argument is not stored.
 */
package unnamed;

import cn.ralrotra.client3104161.PaylistActivity;

public final class PaylistItem {
    String name;
    int type;

    public PaylistItem(PaylistActivity activity, String name, int type) {
        this.name = name;
        this.type = type;
    }
}
