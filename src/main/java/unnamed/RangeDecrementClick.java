/*
 * Lowers a MyRange input by one on click, with a floor of 1, then reports the new count to the
 * decrease listener if one is set.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.component.MyRange;

public final class RangeDecrementClick implements View.OnClickListener {
	public RangeDecrementClick(MyRange range)
	{
		this.range = range;
	}

	private MyRange range;
	
	@Override
	public final void onClick(View v)
	{
		try
		{
			int val = Integer.parseInt(MyRange.getInput(range).getText().toString());
	        // At 1 or below the text is left as it is, but the listener still receives the value.
	        if (val > 1)
	        {
	        	MyRange.getInput(range).setText((val - 1) + "");
	        	MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
	        }
	        if (MyRange.getDecreaseListener(range) != null)
	        {
	        	MyRange.getDecreaseListener(range).onCountChanged(
	            Integer.parseInt(MyRange.getInput(range).getText().toString()));
	        }
		}
		catch (NumberFormatException e)
		{
			// Text that does not parse, such as an empty field, resets to 1 and skips the
			// listener.
			MyRange.getInput(range).setText("1");
		    MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
		}
	}
	
}
