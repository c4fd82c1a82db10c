/*
 * Keeps a MyRange input to five digits and the range's max while the user types, and reports each
 * parseable value to the change listener.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3104161.component.MyRange;

public final class RangeTextWatcher implements TextWatcher
{   
	public RangeTextWatcher(MyRange range)
	{
		this.range = range;
	}

	private MyRange range;
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
		 if (s.length() > 5)
	        {
	        	// Setting the text here fires the watcher again with the shortened text.
	        	MyRange.getInput(range).setText(s.subSequence(0, 5));
	        }
	        if (s.length() != 0)
	        {
	            if (Integer.parseInt(s.toString()) > MyRange.getMax(range))
	            {
	            	// Example: with max 50 the input "75" is replaced with "50".
	            	MyRange.getInput(range).setText(MyRange.getMax(range) + "");
	            }
	        }
	        MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after){}

	@Override
	public final void afterTextChanged(Editable s)
	{   
		 // Empty or unparseable text is ignored, so the listener only sees numbers.
		 try
		 {
		      if (MyRange.getChangeListener(range) != null)
		      {
		    	  MyRange.getChangeListener(range).onCountChanged(Integer.parseInt(MyRange.getInput(range).getText().toString()));
		      }
		 }
		 catch (NumberFormatException e)
		 {
		 	
		 }
	}
}
