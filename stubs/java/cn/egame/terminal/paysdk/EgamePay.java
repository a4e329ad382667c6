/*
 * Stand-in for the China Telecom egame pay SDK, which can't be had here. pay answers unpaid
 * (payFailed) unless a test's own call to setPayResult chooses 0 (paid) or 1 (cancelled).
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay {

	private static int payResult = -1;

	public static void setPayResult(int code) {
		payResult = code;
	}

	public static void init(Activity activity) {
		Log.i("EgamePay", "init");
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.i("EgamePay", "pay " + params.get("toolsAlias") + " " + params.get("toolsDesc"));
		if (payResult == 0) {
			listener.paySuccess(params);
		} else if (payResult == 1) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, payResult);
		}
	}
}
