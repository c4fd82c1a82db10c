/*
 * Stand-in for the analytics SDK, which no package registry serves: its sessions are accepted
 * and nothing is recorded or sent.
 */
package com.nd.analytics;

import android.content.Context;

public final class NdAnalytics {
	public static void onStartSession(Context context) {
	}

	public static void onStopSession(Context context) {
	}
}
