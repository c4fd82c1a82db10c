package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * A form field and the view that holds its value; a dropdown's choices in the spinner's order.
 */
public final class FormFieldView {
	public FormField field;
	public View view;
	/**
	 * Spinner position i picks options.get(i), so both keep the same order.
	 */
	public ArrayList<FieldOption> options;

	public FormFieldView(FormField field, View view, ArrayList<FieldOption> options) {
		this.field = field;
		this.view = view;
		this.options = options;
	}
}
