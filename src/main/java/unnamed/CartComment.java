package unnamed;

/** The note that a cart's checkout leaves a seller. */
public class CartComment {
	public long sellerId;
	/**
	 * Starts empty, so a seller with no note typed gets an empty text.
	 */
	public String text = "";

	public CartComment(long sellerId) {
		this.sellerId = sellerId;
	}
}
