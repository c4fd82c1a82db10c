package unnamed;

import java.util.ArrayList;

/**
 * The order that the buy page makes: the user's receiver (the default one, or none), the coupons it
 * may take, the identity that the submit sends back once, its seller and the seller's action.
 */
public class OrderInfo {
	public boolean hasReceiver;
	public ReceiverAddress receiver;
	public ArrayList<CouponItem> coupons = new ArrayList<CouponItem>();
	public String orderIdentity;
	public ArrayList<OrderSeller> sellers = new ArrayList<OrderSeller>();
	public ActionItem action;

	public OrderInfo(NetworkObject node) {
		// hasReceiver is read from its own key, independent of whether a receiver object is
		// present.
		hasReceiver = node.getBoolean("hasReceiver");
		// receiver is null when the key is absent.
		receiver = node.json.has("receiver") ? new ReceiverAddress(node.getObject("receiver")) : null;
		for (NetworkObject coupon : node.getList("coupons")) {
			coupons.add(new CouponItem(coupon));
		}
		orderIdentity = node.getString("orderIdentity");
		for (NetworkObject seller : node.getList("sellers")) {
			sellers.add(new OrderSeller(seller));
		}
		// action is always set, and is empty when the key is absent.
		action = new ActionItem(node.getObject("action"));
	}
}
