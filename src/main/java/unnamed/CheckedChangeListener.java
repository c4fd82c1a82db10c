/*
 * Keeps the view's checked-values list in step with one checkbox group. Each field name has one
 * StringPair whose second holds the checked option values as a comma-terminated list, such as
 * "a,b,". Checking a box adds the tag's value if it is missing and creates the pair on first use;
 * unchecking removes the value.
 */
package unnamed;

import android.widget.CompoundButton;

import cn.ralrotra.client3104161.view.ActionView;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
	public CheckedChangeListener(ActionView view, FormField field)
	{
		this.view = view;
		this.field = field;
	}
	
	private ActionView view;
	private FormField field;
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// The button's tag must be a FieldOption, or the cast fails.
		FieldOption addon = (FieldOption) buttonView.getTag();
		if (isChecked)
        {
            // found stops a second pair from being added for the same field name.
            boolean found = false;
            if (ActionView.getCheckedValues(view) != null && ActionView.getCheckedValues(view).size() > 0)
            {
                for (int i = 0; i < ActionView.getCheckedValues(view).size(); i++)
                {
                    if (((StringPair) ActionView.getCheckedValues(view).get(i)).first.equals(field.name))
                    {
                        found = true;
                        // Skips values already present; the commas keep "1" apart from "11,".
                        if (("," + ((StringPair) ActionView.getCheckedValues(view).get(i)).second).indexOf("," + addon.value + ",") < 0)
                        	((StringPair) ActionView.getCheckedValues(view).get(i)).second += addon.value + ",";
                    }
                }
            }
            // A new pair starts with just this value and its trailing comma.
            if (!found)
            {
            	ActionView.getCheckedValues(view).add(new StringPair(view, field.name, addon.value + ","));
            }
        }
        else
        {
            for (int i = 0; i < ActionView.getCheckedValues(view).size(); i++)
            {
                if (((StringPair) ActionView.getCheckedValues(view).get(i)).first.equals(field.name))
                {
                    StringPair pair = (StringPair) ActionView.getCheckedValues(view).get(i);
                    // Example: second "a,b," with value "a" becomes ",a,b,", then ",b,", and
                    // substring(1) gives "b,". Removing the last value leaves an empty string, and
                    // the pair itself stays in the list.
                    if (("," + pair.second).indexOf("," + addon.value + ",") >= 0)
                    	pair.second = ("," + pair.second).replace("," + addon.value + ",", ",").substring(1);
                }
            }
        }
	}
}
