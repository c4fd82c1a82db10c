package unnamed;

import android.content.Intent;

/** A part of a screen that wants the results of the activities it started. */
public interface ActivityResultListener {
	/**
	 * Same arguments as Activity.onActivityResult; data may be null, as runAction passes it.
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
