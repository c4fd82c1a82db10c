package unnamed;

/** What the buy page's range picker chose. */
public class SubmitParams {
	/**
	 * The picked range value; it is 0 until set.
	 */
	public int rangeValue;
}
