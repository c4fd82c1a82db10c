/*
 * Inflates a minus button, a number field and a plus button into a horizontal row. The text
 * watcher and the two click handlers are created with this view and reach its field, maximum and
 * listeners through the static getters. max bounds the count, starting at 99999 until setMax
 * replaces it, and changeListener is the one told of changes.
 */
package cn.ralrotra.client3104161.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.ralrotra.client3104161.R;
import unnamed.CountChangeCallback;
import unnamed.RangeDecrementClick;
import unnamed.RangeIncrementClick;
import unnamed.RangeTextWatcher;

/**
 * A count control: "-", the count and "+". The count stays from 1 up to the maximum, at most five
 * digits, and each change is told to the change listener.
 */
public class MyRange extends LinearLayout {
	private final EditText input;
	private int max = 99999;
	private CountChangeCallback changeListener;
	/** Listeners of the buttons alone; none is set in this app. */
	private CountChangeCallback decreaseListener;
	private CountChangeCallback increaseListener;

	public MyRange(Context context) {
		this(context, null);
	}

	public MyRange(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		LayoutInflater.from(context).inflate(R.layout.my_range, this);
		input = (EditText) findViewById(R.id.range_input);
		input.addTextChangedListener(new RangeTextWatcher(this));
		findViewById(R.id.range_minus).setOnClickListener(new RangeDecrementClick(this));
		findViewById(R.id.range_plus).setOnClickListener(new RangeIncrementClick(this));
	}

	public void setCount(int count) {
		// Writing the number as text fires the text watcher just as typing does.
		input.setText(String.valueOf(count));
	}

	public void setMax(int max) {
		this.max = max;
	}

	public void setOnChange(CountChangeCallback listener) {
		changeListener = listener;
	}

	public int getValue() {
		try {
			// Empty text, non-digits or a value beyond int range throw NumberFormatException, so
			// getValue returns 1 for each of them.
			return Integer.parseInt(input.getText().toString());
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	public static EditText getInput(MyRange range) {
		return range.input;
	}

	public static int getMax(MyRange range) {
		return range.max;
	}

	public static CountChangeCallback getChangeListener(MyRange range) {
		return range.changeListener;
	}

	public static CountChangeCallback getDecreaseListener(MyRange range) {
		return range.decreaseListener;
	}

	public static CountChangeCallback getIncreaseListener(MyRange range) {
		return range.increaseListener;
	}
}
