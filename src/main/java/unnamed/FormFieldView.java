package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * A form field and the view that holds its value; a dropdown's choices in the spinner's order.
 */
public final class FormFieldView {
	public FormField field;
	public View view;
	public ArrayList<OptionItem2> options;

	public FormFieldView(FormField field, View view, ArrayList<OptionItem2> options) {
		this.field = field;
		this.view = view;
		this.options = options;
	}
}
