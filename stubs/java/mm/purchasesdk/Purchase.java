/*
 * Stand-in for the China Mobile MM purchase SDK, which can't be had here. init finishes (100) on
 * the main looper, as the real one finishes later; order answers unpaid (401) unless a test's own
 * call to setOrderResult chooses another code.
 */
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public class Purchase {

	private static final Purchase instance = new Purchase();
	private static int orderResult = 401;

	public static Purchase getInstance() {
		return instance;
	}

	public static void setOrderResult(int code) {
		orderResult = code;
	}

	public static String getReason(int code) {
		return "code " + code;
	}

	public void setAppInfo(String appId, String appKey) {
		Log.i("Purchase", "setAppInfo " + appId);
	}

	public void init(Context context, final OnPurchaseListener listener) {
		new Handler(Looper.getMainLooper()).post(() -> listener.onInitFinish(100));
	}

	public void order(Context context, String payCode, OnPurchaseListener listener) {
		Log.i("Purchase", "order " + payCode);
		HashMap<String, String> result = new HashMap<>();
		result.put("Paycode", payCode);
		listener.onBillingFinish(orderResult, result);
	}
}
