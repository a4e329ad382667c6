/*
 * Stand-in for the Huizhi game-base statistics SDK, which can't be had here: logs what it is given.
 * checkApp is its licence check, and this stand-in always refuses it.
 */
package com.huizhi.asts.api;

import android.app.Activity;
import android.util.Log;

public class MobClientAgent {

	private static final String TAG = "MobClientAgent";

	public static boolean checkApp(Activity activity) {
		Log.i(TAG, "checkApp refused");
		return false;
	}

	public static void uploadAction(Activity activity, ActionTypeEnum action, String value) {
		Log.i(TAG, "uploadAction " + action + " " + value);
	}

	public static void uploadCharge(Activity activity, String payName, double money) {
		Log.i(TAG, "uploadCharge " + payName + " " + money);
	}
}
