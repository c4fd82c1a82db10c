package unnamed;

import java.util.ArrayList;

/**
 * A reply of /weshop/coupon/wsusercouponlist: the coupons, with the page when it was asked for one
 * and the coupons offered to the user.
 */
public class CouponListResult {
	public StatusResult status;
	/**
	 * These are raw lists, and every element added to them is a Coupon.
	 */
	public ArrayList coupons = new ArrayList();
	public ArrayList extraCoupons = new ArrayList();
	public Page page;

	public CouponListResult(NetworkObject response) {
		status = new StatusResult(response.getObject("StatusInfo"));
		for (NetworkObject node : response.getList("coupons")) {
			coupons.add(new Coupon(node));
		}
		for (NetworkObject node : response.getList("extraCoupons")) {
			extraCoupons.add(new Coupon(node));
		}
		// page is null when the answer has no "page" key.
		page = response.json.has("page") ? new Page(response.getObject("page")) : null;
	}

	public static class Page {
		public int lastPage;
		public int currentPage;

		/**
		 * The page numbers are taken as sent, and nothing here relates currentPage to lastPage.
		 */
		Page(NetworkObject node) {
			lastPage = node.getInt("lastPage");
			currentPage = node.getInt("currentPage");
		}
	}
}
