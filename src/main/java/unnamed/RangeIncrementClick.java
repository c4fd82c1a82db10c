/*
 * Raises a MyRange input by one on click, capped by the range's max and by 99999. It then moves
 * the cursor to the end and reports the count to the increase listener.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3104161.component.MyRange;

public final class RangeIncrementClick implements View.OnClickListener {
	public RangeIncrementClick(MyRange range)
	{
		this.range = range;
	}

	private MyRange range;
	
	@Override
	public final void onClick(View v)
	{
		try
		{
			// Example: with max 10 and text "10" nothing changes, but the listener is still called
			// with 10.
			if (Integer.parseInt(MyRange.getInput(range).getText().toString()) < 99999)
	        {
	            if (Integer.parseInt(MyRange.getInput(range).getText().toString()) < MyRange.getMax(range))
	                MyRange.getInput(range).setText((Integer.parseInt(MyRange.getInput(range).getText().toString()) + 1) + "");
	        }
			 MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
		        if (MyRange.getIncreaseListener(range) != null)
		        {
		        	MyRange.getIncreaseListener(range).onCountChanged(
		            Integer.parseInt(MyRange.getInput(range).getText().toString()));
		        }
		}
		catch (NumberFormatException e)
		{
			// Unparseable text resets to 1 without calling the listener.
			MyRange.getInput(range).setText("1");
			   MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
		}
		
	}
}
