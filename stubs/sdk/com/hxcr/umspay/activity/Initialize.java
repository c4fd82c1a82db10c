/*
 * Stand-in for the UMS pay SDK's pay screen. No UMS service can be reached from here, so it
 * finishes at once, unpaid (RESULT_CANCELED); it never touches the order.
 */
package com.hxcr.umspay.activity;

import android.app.Activity;
import android.os.Bundle;

public class Initialize extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
