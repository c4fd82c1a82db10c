/*
 * Inflates a fixed layout resource into this LinearLayout and exposes its icon, send button, text
 * input and counter as public fields. CharCountTextWatcher reads input and counterView to show the
 * length and cap the text.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.view.ActionView;

public final class TextInputLayout extends LinearLayout {

	public TextInputLayout(ActionView view, Context context) {

		super(context);
		LayoutInflater.from(context).inflate(2130903042, this);
		icon = (ImageView) findViewById(R.id.speak_icon);
		sendButton = (Button) findViewById(R.id.speak_send);
		input = (EditText) findViewById(R.id.speak_content);
		counterView = (TextView) findViewById(R.id.speak_count);
	}

	public ImageView icon;
	public Button sendButton;
	public EditText input;
	public TextView counterView;
}
