package unnamed;

/** Hears the count that a range control (MyRange) holds whenever it changes. */
public interface CountChangeCallback {
	/**
	 * count is the value the control holds after the change.
	 */
	void onCountChanged(int count);
}
