/*
 * Loads one page of the user's coupons, twenty per request, using the page number the activity
 * holds. The parsed result is stored on the activity, and its paging data updates the current
 * page, last page and the list view's hasMore flag. Page 1 replaces the activity's coupon list,
 * while later pages append to it. Extra coupons from the response are appended next. A refresh or
 * empty-page runnable is then posted to the activity handler, and a failed status or exception
 * posts nothing.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3104161.MyCouponActivity;

/**
 * 列表加载
 *
 */
public final class CouponPageLoadTask implements Runnable {
	/**
	 * 优惠券列表界面对象
	 */
	final MyCouponActivity activity;

	/**
	 * 创建 列表加载
	 * 
	 * @param instance
	 *            优惠券列表界面对象
	 */
	public CouponPageLoadTask(MyCouponActivity instance) {
		this.activity = instance;
	}

	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(this.activity);
			// Read before the request; when the response carries paging data, the server's
			// currentPage overwrites it below.
			int page = MyCouponActivity.getCurrentPage(this.activity);
			String urlPath = AppConfig.getBaseUrl(context, "") + "/weshop/coupon/wsusercouponlist.json?";
			urlPath += "&CurrentPage=" + page;
			urlPath += "&PageSize=" + 20;
			urlPath += AppConfig.getCommonParams(context);
			CouponListResult results = new CouponListResult(HttpClient.request(context, urlPath, 0, true, false));
			// Stored even when the status is unsuccessful, so a failed request still replaces the
			// previous page result.
			MyCouponActivity.setPageResult(this.activity, results);
			if (MyCouponActivity.getPageResult(this.activity).status.success) {
				// Without a page object the current and last page keep their old values, and the
				// hasMore test below uses those.
				if (MyCouponActivity.getPageResult(this.activity).page != null) {
					MyCouponActivity.setLastPage(this.activity, MyCouponActivity.getPageResult(this.activity).page.lastPage);
					MyCouponActivity.setCurrentPage(this.activity, MyCouponActivity.getPageResult(this.activity).page.currentPage);
				}
				// hasMore is false on the last page and true on earlier ones.
				if (MyCouponActivity.getCurrentPage(this.activity) == MyCouponActivity.getLastPage(this.activity)) {
					(MyCouponActivity.getListView(this.activity)).hasMore = false;
				} else {
					(MyCouponActivity.getListView(this.activity)).hasMore = true;
				}
				
				// Pages above 1 append, so after page 2 the list holds up to 40 regular coupons;
				// page 1 or lower replaces the list.
				if (MyCouponActivity.getCurrentPage(this.activity) > 1) { 
					MyCouponActivity.getCouponList(this.activity).addAll(MyCouponActivity.getPageResult(this.activity).coupons); 
				} else { 
					MyCouponActivity
				.setCouponList(this.activity, MyCouponActivity.getPageResult(this.activity).coupons); }
				// Extra coupons are appended on every successful page, after the regular ones.
				if ((MyCouponActivity.getPageResult(this.activity).extraCoupons != null)
						&& (MyCouponActivity.getPageResult(this.activity).extraCoupons.size() > 0))
					MyCouponActivity.getCouponList(this.activity).addAll(MyCouponActivity.getPageResult(this.activity).extraCoupons);
				// A null or empty merged list posts the empty-page view instead of a refresh.
				if ((MyCouponActivity.getCouponList(this.activity) != null)
						&& (MyCouponActivity.getCouponList(this.activity).size() > 0)) {
					MyCouponActivity.getHandler(this.activity).post(new CouponListRefreshRunnable(this));
				}  else {
					MyCouponActivity.getHandler(this.activity).post(new CouponEmptyPageRunnable(this));
				}
			}
		} catch (Exception e) {
			// Exceptions are only logged; any page result or paging values written before the
			// throw stay as they are.
			e.printStackTrace();
		}
	}
}
