/*
 * Stand-in for the China Telecom e-store pay screen, which can't be had here. It finishes at once
 * with the extra resultCode set to a failure (1) unless a test's own call to setResultCode chooses
 * 0 (paid) or 3 (cancelled).
 */
package com.estore.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CTEStoreSDKActivity extends Activity {

	private static int resultCode = 1;

	public static void setResultCode(int code) {
		resultCode = code;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK, new Intent().putExtra("resultCode", resultCode));
		finish();
	}
}
