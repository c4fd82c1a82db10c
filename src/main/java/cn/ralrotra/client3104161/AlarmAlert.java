/*
 * Shows a pushed item as a dialog when its notification is tapped. onCreate rebuilds a PushInfo
 * from the intent extras that BootReceiver packs under the same keys. It then shows the content
 * with a confirm button that hands the PushInfo to ConfirmListener and a cancel button handled by
 * CancelListener. onResume and onPause open and close an analytics session chosen by the nd_plus
 * string resource.
 */
package cn.ralrotra.client3104161;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.nd.analytics.NdAnalytics;

import unnamed.ApiClient;
import unnamed.CancelListener;
import unnamed.ConfirmListener;
import unnamed.PushInfo;

/**
 * @description 显示推送资讯详情
 */
public class AlarmAlert extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.appManager.register(this);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		PushInfo pushInfo = new PushInfo();
		// Bundle getters return 0, or null for NewContent, when a key is absent, so an intent
		// missing some keys still builds a PushInfo.
		pushInfo.scId = extras.getInt("SCID");
		pushInfo.softId = extras.getInt("SoftID");
		pushInfo.newLastId = extras.getLong("NewLastID");
		pushInfo.newContent = extras.getString("NewContent");
		pushInfo.zhuiType = extras.getInt("ZhuiType");
		pushInfo.zhuiId = extras.getInt("ZhuiID");
		ApiClient.log("ZhuiDebug", "Alam:"+"PushType:"+0+":"+"PushID"+0);
		new AlertDialog.Builder(AlarmAlert.this)
				.setIcon(R.drawable.icon72x72a_s)
				.setTitle(R.string.push_tips)
				.setMessage(pushInfo.newContent)
				.setPositiveButton(R.string.seek_fuzhi, new ConfirmListener(AlarmAlert.this, pushInfo))
				.setNegativeButton(R.string.share_cancel, new CancelListener(AlarmAlert.this))
				.show();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// nd_plus selects the analytics backend: "1" uses NdAnalytics, "2" uses ApiClient, and any
		// other value records nothing; onPause mirrors the same choice.
		if (getString(R.string.nd_plus).equals("1")) {
			NdAnalytics.onStartSession(this);
		} else if (getString(R.string.nd_plus).equals("2")) {
			ApiClient.startSession(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (getString(R.string.nd_plus).equals("1")) {
			NdAnalytics.onStopSession(this);
		} else if (getString(R.string.nd_plus).equals("2")) {
			ApiClient.stopSession(this);
		}
	}
}
