/*
 * Builds a row of an EditText, stretched by weight 1 over the width left, and a send button sized
 * to its text. The button's SendMessageClick handler is created with this view and reaches the
 * listener, the input and the input method manager through the static getters. The listener stays
 * null until setSendListener is called.
 */
package cn.ralrotra.client3104161.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.ralrotra.client3104161.R;
import unnamed.SendMessageClick;

/**
 * A one-line input with a send button, as comments are written: the button hands the text to the
 * send listener and closes the keyboard.
 */
public class MySendMessage extends LinearLayout {
	/** What the send button runs. */
	public interface SendListener {
		/**
		 * onSend takes no text, so a listener reads it itself, for example through getEditText.
		 */
		void onSend();
	}

	private final EditText input;
	private final InputMethodManager inputManager;
	private SendListener sendListener;

	public MySendMessage(Context context) {
		this(context, null);
	}

	public MySendMessage(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// Fetched once here so that the click handler can use it later without a context.
		inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		input = new EditText(context);
		input.setHint(R.string.comment_hint);
		input.setBackgroundResource(R.drawable.comment_write);
		// Width 0 with weight 1 gives the input all the space the button leaves.
		addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(context);
		send.setText(R.string.comment_send);
		send.setOnClickListener(new SendMessageClick(this));
		addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setSendListener(SendListener listener) {
		sendListener = listener;
	}

	public EditText getEditText() {
		return input;
	}

	public static SendListener getSendListener(MySendMessage view) {
		return view.sendListener;
	}

	public static InputMethodManager getInputMethodManager(MySendMessage view) {
		return view.inputManager;
	}

	public static EditText getInputView(MySendMessage view) {
		return view.input;
	}
}
