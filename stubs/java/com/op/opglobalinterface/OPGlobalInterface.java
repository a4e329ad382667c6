/*
 * Stand-in for the OP billing statistics SDK, which can't be had here: logs what it is given.
 */
package com.op.opglobalinterface;

import android.app.Activity;
import android.util.Log;

public class OPGlobalInterface {

	private static final String TAG = "OPGlobalInterface";

	public static void opBillingServerStart(Activity activity) {
		Log.i(TAG, "opBillingServerStart");
	}

	public static void opBillingServerOnResume() {
		Log.i(TAG, "opBillingServerOnResume");
	}

	public static void opBillingServerOnPause() {
		Log.i(TAG, "opBillingServerOnPause");
	}

	public static void opBillingDestory() {
		Log.i(TAG, "opBillingDestory");
	}

	public static void opBilling(String billingType, String payer, String money, boolean success) {
		Log.i(TAG, "opBilling " + billingType + " " + payer + " " + money + " " + success);
	}
}
