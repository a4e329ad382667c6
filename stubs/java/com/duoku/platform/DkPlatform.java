/*
 * Stand-in for the Duoku platform SDK, which can't be had here: logs the page it would open.
 */
package com.duoku.platform;

import android.app.Activity;
import android.util.Log;

public class DkPlatform {

	public static void viewMoreGames(Activity activity) {
		Log.i("DkPlatform", "viewMoreGames");
	}
}
