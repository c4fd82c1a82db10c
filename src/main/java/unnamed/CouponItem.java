package unnamed;

/**
 * A coupon that an order may take: type 1 takes its amount off above its threshold, type 3 is a
 * sum to spend, type 0 stands for no coupon.
 */
public class CouponItem {
	public int type;
	public int id;
	public String title;
	public Money amount;
	public Money threshold;

	public CouponItem(NetworkObject node) {
		type = node.getInt("type");
		id = node.getInt("id");
		title = node.getString("title");
		// amount and threshold are parsed for every type, including type 0.
		amount = new Money(node.getObject("amount"));
		threshold = new Money(node.getObject("threshold"));
	}
}
