package unnamed;

import java.util.ArrayList;

/**
 * A seller's coupon at a cart's checkout: the coupons it may take (options), the chosen one
 * (selected, couponId, amount), and the seller's own discount that counts when none is chosen.
 */
public class CartCoupon {
	public long sellerId;
	public boolean selected;
	/**
	 * -1 while no coupon is chosen; the picker sets it back to -1 on "no coupon".
	 */
	public int couponId = -1;
	public double amount;
	public double discount;
	public final ArrayList<CouponItem> options = new ArrayList<CouponItem>();

	public CartCoupon(NetworkObject group) {
		sellerId = group.getLong("sellerId");
		// Throws if the discount's value is not a number.
		discount = Double.parseDouble(new Money(group.getObject("discount")).value);
		for (NetworkObject coupon : group.getList("coupons")) {
			options.add(new CouponItem(coupon));
		}
	}

	/** What it takes off the seller's goods. */
	public double off() {
		return selected ? amount : discount;
	}
}
