package cn.ralrotra.client3104161.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import unnamed.FirstUrlClickListener;
import unnamed.LoginClickListener3;
import unnamed.LoginNoOpDialogClickListener;
import unnamed.SecondUrlClickListener;
import unnamed.SendCodeClickListener;

/**
 * The shop's sign-in by phone: a code is sent to the phone by text message, then the phone number
 * and the code sign the user in. Two link rows below open the login screen's pages.
 */
public class WeShopLoginView extends LinearLayout {
	private BaseActivity activity;
	private InputMethodManager inputManager;
	private final EditText phoneInput;
	private final EditText codeInput;
	private final Button sendCodeButton;
	private final Handler uiHandler = new Handler();

	public WeShopLoginView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.weshop_login, this);
		phoneInput = (EditText) findViewById(R.id.weshop_login_phone);
		codeInput = (EditText) findViewById(R.id.weshop_login_code);
		sendCodeButton = (Button) findViewById(R.id.weshop_login_send);
	}

	public void bind(BaseActivity activity) {
		this.activity = activity;
		inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		findViewById(R.id.weshop_login_submit).setOnClickListener(new LoginClickListener3(this));
		findViewById(R.id.weshop_login_first_link).setOnClickListener(new FirstUrlClickListener(this));
		findViewById(R.id.weshop_login_second_link).setOnClickListener(new SecondUrlClickListener(this));
	}

	public static BaseActivity getActivity(WeShopLoginView view) {
		return view.activity;
	}

	public static InputMethodManager getInputManager(WeShopLoginView view) {
		return view.inputManager;
	}

	public static EditText getPhoneInput(WeShopLoginView view) {
		return view.phoneInput;
	}

	public static EditText getCodeInput(WeShopLoginView view) {
		return view.codeInput;
	}

	public static Button getSendCodeButton(WeShopLoginView view) {
		return view.sendCodeButton;
	}

	public static Handler getUiHandler(WeShopLoginView view) {
		return view.uiHandler;
	}

	/** A dialog with the message and an OK button. */
	public static void showMessage(WeShopLoginView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.d_7f0200a8).setTitle(R.string.s_7f070028).setMessage(message)
				.setPositiveButton(R.string.s_7f070025, new LoginNoOpDialogClickListener(view)).show();
	}
}
