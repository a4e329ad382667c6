/*
 * Stand-in for the China Mobile game billing SDK, which can't be had here: only the members that
 * A5Lib calls. doBilling answers unpaid (code 2) unless a test's own call to setBillingResult
 * chooses another code.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class GameInterface {

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object object);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	private static final String TAG = "GameInterface";
	private static int billingResult = 2;

	public static void setBillingResult(int code) {
		billingResult = code;
	}

	public static void initializeApp(Activity activity) {
		Log.i(TAG, "initializeApp " + activity.getPackageName());
	}

	public static void doBilling(Activity activity, boolean useSms, boolean repeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		Log.i(TAG, "doBilling " + billingIndex + " repeated=" + repeated);
		callback.onResult(billingResult, billingIndex, null);
	}

	public static void exit(Activity activity, final GameExitCallback callback) {
		new AlertDialog.Builder(activity).setMessage("确定退出游戏？")
				.setPositiveButton("退出", (d, w) -> callback.onConfirmExit())
				.setNegativeButton("返回", (d, w) -> callback.onCancelExit())
				.show();
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	public static void viewMoreGames(Activity activity) {
		Log.i(TAG, "viewMoreGames");
	}
}
