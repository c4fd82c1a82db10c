package unnamed;

/**
 * A reply of /weshop/coupon/WsDrawCoupon: the coupon a code gave.
 */
public class CouponDrawResult {
	public StatusResult status;
	public Coupon coupon;

	public CouponDrawResult(NetworkObject response) {
		status = new StatusResult(response.getObject("StatusInfo"));
		// coupon is parsed whatever the status reports.
		coupon = new Coupon(response.getObject("coupon"));
	}
}
