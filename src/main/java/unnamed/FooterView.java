/*
 * A list footer for XListView that inflates a layout and drives its hint text and progress view.
 * setFooterState switches between hidden, hint, loading and a second hint state. collapse and
 * expand set the content height to zero or wrap, and the margin methods read and set its bottom
 * margin. The parent list argument is not kept.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.component.XListView;

public final class FooterView extends LinearLayout
{
	public FooterView(XListView parent, Context context)
	{
		super(context);
		this.context = context;
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this.context).inflate(2130903244, null);
		addView(layout);
		LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(lp);
		// The height and margin methods change this view's layout params and cast them to
		// LinearLayout params.
		this.container = layout.findViewById(R.id.my_list_footer_content);
		this.loadingView = layout.findViewById(R.id.my_list_footer_progressbar);
		this.statusText = (TextView) layout.findViewById(R.id.my_list_footer_hint_textview);
	}

	private View container;
	private TextView statusText;
	private View loadingView;
	private Context context;

	/**
	 * 0=none, 1=normal, 2=loading
	 */
	public final void setFooterState(int state)
	{
		// Both views start invisible, so each branch only has to show what it needs.
		statusText.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.INVISIBLE);

		if (state == 1)
		{
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(2131165688);
		}
		else if (state == 2)
		{
			loadingView.setVisibility(View.VISIBLE);
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(R.string.loading);
		}
		else if (state == 0)
		{
			// State 0 uses GONE, so the views take no space; the other states keep their space.
			statusText.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
		}
		else
		{
			// Any value other than 0, 1 or 2 shows a second hint text.
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(2131165687);
		}
	}

	public final void setBottomMargin(int bottomMargin)
	{
		// Negative margins are ignored and the current margin stays.
		if (bottomMargin >= 0)
		{
			LayoutParams lp = (LayoutParams) container.getLayoutParams();
			lp.bottomMargin = bottomMargin;
			container.setLayoutParams(lp);
		}
	}

	public final int getBottomMargin()
	{
		return ((LayoutParams) container.getLayoutParams()).bottomMargin;
	}

	/** hide footer */
	public final void collapse()
	{
		LayoutParams lp = (LayoutParams) container.getLayoutParams();
		// A height of zero hides the content by size while the view stays attached.
		lp.height = 0;
		container.setLayoutParams(lp);
	}

	/** show footer */
	public final void expand()
	{
		LayoutParams lp = (LayoutParams) container.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		container.setLayoutParams(lp);
	}
}
