package unnamed;

import android.os.Bundle;

/** A part of a screen that keeps its state when the activity saves it. */
public interface FormStateListener {
	/**
	 * Writes this part's state into the bundle the activity is saving.
	 */
	void saveState(Bundle state);
}
