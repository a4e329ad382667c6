/*
 * Stand-in for the China Mobile statistics SDK, which can't be had here: logs what it is given.
 */
package com.chinaMobile;

import android.content.Context;
import android.util.Log;

public class MobileAgent {

	public static void onResume(Context context) {
		Log.i("MobileAgent", "onResume");
	}

	public static void onPause(Context context) {
		Log.i("MobileAgent", "onPause");
	}
}
