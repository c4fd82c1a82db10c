package cn.ralrotra.client3104161.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;

import unnamed.ModuleItem;

/** One line of text that rolls through the titles of its items; a tap opens the one shown. */
public class MyRoller extends ViewFlipper {

	public MyRoller(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setItems(ArrayList<ModuleItem> items, View.OnClickListener listener) {
		// Old lines are removed, so calling again replaces the titles.
		removeAllViews();
		for (ModuleItem item : items) {
			TextView line = new TextView(getContext());
			line.setText(item.title);
			line.setSingleLine(true);
			line.setPadding(10, 8, 10, 8);
			line.setTag(item);
			line.setOnClickListener(listener);
			addView(line);
		}
		// Only a fade-in is set, and each title stays 3 seconds.
		setInAnimation(getContext(), android.R.anim.fade_in);
		setFlipInterval(3000);
		// With one item or none, flipping never starts, so a lone title doesn't fade into itself.
		if (items.size() > 1) {
			startFlipping();
		}
	}
}
