package cn.ralrotra.client3104161.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import unnamed.AddAddressClickListener;
import unnamed.LoadingDialog2;
import unnamed.AddressAddNoOpDialogClickListener;
import unnamed.ReceiverAddress;
import unnamed.ReceiverAddressResultListener;
import unnamed.SaveAddressClickListener;

/**
 * The form for a new receiver address (action 211) or for changing one (213, extra "IsModify"
 * with the address as "ReceiverInfo"): the region from the city picker, the street, the receiver,
 * the mobile number, the post code and whether it is the default address.
 */
public class WeShopReceiverAddressAddView extends LinearLayout {
	public Dialog loadingDialog;
	private final Handler handler = new Handler();
	private final BaseActivity activity;
	private ReceiverAddress receiver;
	private ArrayList preCities;
	private final boolean isModify;
	private final TextView provinceText;
	private final TextView cityText;
	private final TextView districtText;
	private final EditText addressEdit;
	private final EditText nameEdit;
	private final EditText mobileEdit;
	private final EditText postCodeEdit;
	private final CheckBox defaultCheck;

	public WeShopReceiverAddressAddView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.weshop_receiver_address_add, this);
		loadingDialog = LoadingDialog2.create(activity);
		provinceText = (TextView) findViewById(R.id.receiver_province);
		cityText = (TextView) findViewById(R.id.receiver_city);
		districtText = (TextView) findViewById(R.id.receiver_district);
		addressEdit = (EditText) findViewById(R.id.receiver_address);
		nameEdit = (EditText) findViewById(R.id.receiver_name);
		mobileEdit = (EditText) findViewById(R.id.receiver_mobile);
		postCodeEdit = (EditText) findViewById(R.id.receiver_postcode);
		defaultCheck = (CheckBox) findViewById(R.id.receiver_default);
		isModify = activity.getIntent().getBooleanExtra("IsModify", false);
		receiver = isModify ? (ReceiverAddress) activity.getIntent().getSerializableExtra("ReceiverInfo") : new ReceiverAddress();
		if (isModify) {
			// The region's names come as "province city district".
			String[] region = receiver.cityName.split(" ");
			TextView[] regionTexts = { provinceText, cityText, districtText };
			for (int i = 0; i < region.length && i < 3; i++) {
				regionTexts[i].setText(region[i]);
			}
			addressEdit.setText(receiver.address);
			nameEdit.setText(receiver.name);
			mobileEdit.setText(receiver.mobile);
			postCodeEdit.setText(receiver.postCode);
		}
		defaultCheck.setChecked(receiver.isDefault || activity.getIntent().getBooleanExtra("IsFirst", false));
		findViewById(R.id.receiver_region).setOnClickListener(new AddAddressClickListener(this));
		findViewById(R.id.receiver_save).setOnClickListener(new SaveAddressClickListener(this));
		activity.resultListeners.add(new ReceiverAddressResultListener(this));
		activity.setHeader(activity.getString(isModify ? R.string.receiver_edit_title : R.string.receiver_add_title), null);
	}

	public static BaseActivity accessActivity(WeShopReceiverAddressAddView view) {
		return view.activity;
	}

	public static Handler accessHandler(WeShopReceiverAddressAddView view) {
		return view.handler;
	}

	public static void accessShowMessage(WeShopReceiverAddressAddView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.dialog_warning).setTitle(R.string.dialog_alert_title)
				.setMessage(message).setNeutralButton(R.string.dialog_btn_ok, new AddressAddNoOpDialogClickListener(view)).show();
	}

	public static ReceiverAddress accessReceiver(WeShopReceiverAddressAddView view) {
		return view.receiver;
	}

	public static void accessSetPreCities(WeShopReceiverAddressAddView view, ArrayList preCities) {
		view.preCities = preCities;
	}

	public static ArrayList accessPreCities(WeShopReceiverAddressAddView view) {
		return view.preCities;
	}

	public static TextView accessProvinceText(WeShopReceiverAddressAddView view) {
		return view.provinceText;
	}

	public static TextView accessCityText(WeShopReceiverAddressAddView view) {
		return view.cityText;
	}

	public static TextView accessDistrictText(WeShopReceiverAddressAddView view) {
		return view.districtText;
	}

	public static EditText accessAddressEdit(WeShopReceiverAddressAddView view) {
		return view.addressEdit;
	}

	public static EditText accessNameEdit(WeShopReceiverAddressAddView view) {
		return view.nameEdit;
	}

	public static EditText accessMobileEdit(WeShopReceiverAddressAddView view) {
		return view.mobileEdit;
	}

	public static EditText accessPostCodeEdit(WeShopReceiverAddressAddView view) {
		return view.postCodeEdit;
	}

	public static boolean accessIsDefault(WeShopReceiverAddressAddView view) {
		return view.defaultCheck.isChecked();
	}

	public static boolean accessIsModify(WeShopReceiverAddressAddView view) {
		return view.isModify;
	}
}
