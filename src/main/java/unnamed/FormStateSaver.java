/*
 * Writes each field view's current value into a Bundle keyed by field name: the text for an
 * EditText and the selected position for a Spinner. Other view kinds are skipped, and fields that
 * share a name overwrite each other's entry.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.ralrotra.client3104161.view.ActionView;

import java.util.ArrayList;

public final class FormStateSaver implements FormStateListener
{
	public FormStateSaver(ActionView view)
	{
		this.view = view;
	}
	
	private ActionView view;
	
	@Override
	public final void saveState(Bundle outState)
	{
		for (FormFieldView ff : (ArrayList<FormFieldView>) ActionView.getFieldViews(view))
        {
            if (ff.view instanceof EditText)
            {
            	outState.putString(ff.field.name, ((EditText)ff.view).getText().toString());
            }
            else if (ff.view instanceof Spinner)
            {
                outState.putInt(ff.field.name, ((Spinner)ff.view).getSelectedItemPosition());
            }

        }
	}
}
