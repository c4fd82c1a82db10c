/*
 * On tap, reads the phone, name and both password fields, trimmed, and starts a RegTask on a new
 * thread when phone and name are both non-empty.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client3104161.RegActivity;

final class RegClickListener implements View.OnClickListener {
    final RegFormView owner;
    private EditText password;
    private EditText repassword;
    private EditText name;
    private EditText phone;

    RegClickListener(RegFormView owner, RegActivity activity, EditText phone, EditText name, EditText password, EditText repassword) {
        this.owner = owner;
        this.phone = phone;
        this.name = name;
        this.password = password;
        this.repassword = repassword;
    }
    public final void onClick(View v) {
        String phone = this.phone.getText().toString().trim();
        String name = this.name.getText().toString().trim();
        String password = this.password.getText().toString().trim();
        String repassword = this.repassword.getText().toString().trim();

        // After toString the null checks cannot be true, so only an empty phone or name blocks the
        // request. A phone of only spaces trims to "" and is blocked. Empty or mismatched
        // passwords still go to RegTask.
        if (!(phone == null || name == null || phone.equals("") || name.equals(""))) {
            // RegTask runs on a plain thread, so it must not touch views directly.
            new Thread(new RegTask(this, phone, name, password, repassword)).start();
        }
    }
}
