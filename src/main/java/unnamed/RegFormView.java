/*
 * Inflates the registration form into itself, connects the submit text view to a RegClickListener
 * that holds the four input fields, and sets the activity header to the registration title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3104161.R;
import cn.ralrotra.client3104161.RegActivity;

public final class RegFormView extends RelativeLayout {
    final RegActivity activity;

    public RegFormView(RegActivity activity, Context context) {
        super(context);

        this.activity = activity;

        // Inflation must come before the findViewById calls, which search this view's own
        // children.
        inflate(context, R.layout.regform, this);

        EditText phone = (EditText)findViewById(R.id.usephone);
        EditText name = (EditText)findViewById(R.id.usename);
        EditText password = (EditText)findViewById(R.id.password);
        EditText repassword = (EditText)findViewById(R.id.password_repeat);
        TextView reg = (TextView)findViewById(R.id.regitem_btn);
        reg.setOnClickListener(new RegClickListener(this, activity, phone, name, password, repassword));
        activity.setHeader(this.getResources().getString(R.string.form_reg), null);
    }
}
