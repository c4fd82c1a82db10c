package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3104161.R;

/**
 * Marks an option row while it is pressed; the tap itself goes on to the row's click listener.
 */
final class OptionTouchListener implements View.OnTouchListener {
	private OptionAdapter adapter;
	private int position;

	OptionTouchListener(OptionAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundResource(R.color.option_pressed);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// UP and CANCEL both clear the mark, so a press that ends off the row leaves no
			// highlight.
			view.setBackgroundResource(0);
		}
		// Returning false leaves the event unconsumed, so the row's click listener still gets the
		// tap.
		return false;
	}
}
