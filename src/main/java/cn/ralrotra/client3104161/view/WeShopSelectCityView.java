/*
 * Lists one level of regions from the rows passed in the intent and hands selection and result
 * handling to other classes through its static getters. The constructor reads the level, the
 * regions chosen so far and the cityListInfo rows. It then builds the adapter over those rows and
 * registers a CitySelectResultHandler with the activity. The view loads nothing itself; the
 * progress dialog is only created here.
 */
package cn.ralrotra.client3104161.view;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import java.util.ArrayList;

import cn.ralrotra.client3104161.BaseActivity;
import cn.ralrotra.client3104161.R;
import unnamed.CityInfo;
import unnamed.CityListAdapter;
import unnamed.CityListResult;
import unnamed.CitySelectResultHandler;
import unnamed.LoadingProgressDialog;

/**
 * One level of the region picker (action 200005): level 0 lists the provinces, level 1 a
 * province's cities and level 2 a city's districts, each after the regions already chosen
 * ("preCity"). The extra "cityListInfo" holds the rows.
 */
public class WeShopSelectCityView extends ListView {
	private final BaseActivity activity;
	private final Dialog progressDialog;
	private final int level;
	private final ArrayList<CityInfo> preCities;

	public WeShopSelectCityView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		progressDialog = LoadingProgressDialog.create(activity);
		Intent intent = activity.getIntent();
		// An absent level extra means 0.
		level = intent.getIntExtra("level", 0);
		ArrayList<CityInfo> chosen = intent.getParcelableArrayListExtra("preCity");
		// An absent preCity extra becomes an empty list, so getPreCities never returns null.
		preCities = chosen != null ? chosen : new ArrayList<CityInfo>();
		// The cityListInfo extra is a precondition: its cities are read right away.
		setAdapter(new CityListAdapter(this, activity, ((CityListResult) intent.getSerializableExtra("cityListInfo")).cities));
		activity.resultListeners.add(new CitySelectResultHandler(this));
		activity.setHeader(activity.getString(R.string.select_city_title), null);
	}

	public static BaseActivity getActivity(WeShopSelectCityView view) {
		return view.activity;
	}

	public static Dialog getProgressDialog(WeShopSelectCityView view) {
		return view.progressDialog;
	}

	public static int getLevel(WeShopSelectCityView view) {
		return view.level;
	}

	public static ArrayList<CityInfo> getPreCities(WeShopSelectCityView view) {
		return view.preCities;
	}
}
