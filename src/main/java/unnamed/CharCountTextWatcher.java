/*
 * Keeps a counter beside a text input and caps the input at 140 characters. Each change rewrites
 * the counter, and text that is too long is cut back while the counter turns red.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3104161.view.ActionView;

public final class CharCountTextWatcher implements TextWatcher {
	private ActionView view;
	private TextInputLayout layout;

	public CharCountTextWatcher(ActionView view, TextInputLayout layout) {
		this.view = view;
		this.layout = layout;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// The counter shows the length followed by a resource string, so 12 characters show 12 and
		// then that suffix.
		layout.counterView.setText(layout.input.getText().length()
				+ view.getResources().getString(2131165214));
		if (layout.input.getText().length() > 140) {
			// Calling setText here re-enters this watcher with the shortened text.
			layout.input.setText(layout.input.getText().subSequence(0, 140));
			layout.counterView.setTextColor(Color.RED);
		} else
			layout.counterView.setTextColor(view.getResources().getColor(
					2131230817));
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (layout.input.getText().length() > 140)
			layout.input.getText().subSequence(0, 140);
	}
}
