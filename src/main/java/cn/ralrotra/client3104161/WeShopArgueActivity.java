package cn.ralrotra.client3104161;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import unnamed.ActionItem;
import unnamed.ArgueClickListener;
import unnamed.FinishClickListener;
import unnamed.LoadingProgressDialog;

/**
 * Disputes an order (action 237): the buyer's message goes to the server with the order that the
 * action's parameter names ("OID=…"); on success the screen answers 60235.
 */
public class WeShopArgueActivity extends Activity {
	private Dialog progressDialog;
	private Order order;
	private EditText messageInput;

	/** The order disputed: the query that names it. */
	public static final class Order {
		/**
		 * Set once at creation and never changed.
		 */
		public final String argueQuery;

		Order(String argueQuery) {
			this.argueQuery = argueQuery;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.appManager.register(this);
		setContentView(R.layout.weshop_argue);
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// Without an item the query is empty.
		order = new Order(item == null ? "" : item.actionParam);
		progressDialog = LoadingProgressDialog.create(this);
		messageInput = (EditText) findViewById(R.id.argue_input);
		findViewById(R.id.argue_submit).setOnClickListener(new ArgueClickListener(this));
		findViewById(R.id.argue_cancel).setOnClickListener(new FinishClickListener(this));
	}

	public static Dialog getProgressDialog(WeShopArgueActivity activity) {
		return activity.progressDialog;
	}

	public static Order getOrder(WeShopArgueActivity activity) {
		return activity.order;
	}

	public static EditText getMessageInput(WeShopArgueActivity activity) {
		return activity.messageInput;
	}
}
