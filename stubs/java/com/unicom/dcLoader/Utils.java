/*
 * Stand-in for the China Unicom pay SDK, which can't be had here. pay answers unpaid (flag 2)
 * unless a test's own call to setPayFlag chooses another flag.
 */
package com.unicom.dcLoader;

import android.app.Activity;
import android.util.Log;

public class Utils {

	public interface UnipayPayResultListener {
		void PayResult(String payCode, int flag, String desc);
	}

	private static final Utils instance = new Utils();
	private static int payFlag = 2;

	public static Utils getInstances() {
		return instance;
	}

	public static void setPayFlag(int flag) {
		payFlag = flag;
	}

	public void initSDK(Activity activity, int mode) {
		Log.i("Unipay", "initSDK mode=" + mode);
	}

	public void pay(Activity activity, String payCode, UnipayPayResultListener listener) {
		Log.i("Unipay", "pay " + payCode);
		listener.PayResult(payCode, payFlag, "");
	}
}
