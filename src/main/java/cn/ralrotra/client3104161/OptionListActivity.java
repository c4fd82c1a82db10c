package cn.ralrotra.client3104161;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.LoadingProgressDialog;
import unnamed.OptionAdapter;
import unnamed.OptionItem;
import unnamed.OptionListView;

/**
 * The "More" screen: the app's options. The account row is left out when the extra HideAccount
 * asks for it, and the rows after it keep their icons.
 */
public class OptionListActivity extends BaseActivity {
	public ListView listView;
	public Handler handler = new Handler();
	public boolean fromUserInfo;
	/**
	 * True when the extra HideAccount is; it removes the row with code 5.
	 */
	public boolean shiftMenuIcons;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
		shiftMenuIcons = getIntent().getBooleanExtra("HideAccount", false);
		setHeader(getString(2131165242), null);
		container.addView(new OptionListView(this, this), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public static ProgressDialog getProgressDialog(OptionListActivity activity) {
		// Created on the first call and reused after.
		if (activity.progressDialog == null) {
			activity.progressDialog = LoadingProgressDialog.create(activity);
		}
		return activity.progressDialog;
	}

	/** The rows: settings, account manager, check for update, log out. */
	public static void loadOptions(OptionListActivity activity) {
		ArrayList<OptionItem> options = new ArrayList<OptionItem>();
		// Each row's number is its code, not its position; with the account row left out, codes 1,
		// 3, 7 remain.
		options.add(new OptionItem(activity, activity.getString(2131165342), 1));
		if (!activity.shiftMenuIcons) {
			options.add(new OptionItem(activity, activity.getString(2131165283), 5));
		}
		options.add(new OptionItem(activity, activity.getString(R.string.option_update), 3));
		options.add(new OptionItem(activity, activity.getString(R.string.option_logout), 7));
		activity.listView.setAdapter(new OptionAdapter(activity, activity, options));
	}
}
