package com.brivotor.lib.pay;

import android.content.Intent;

/**
 * 计费接口, one implementation per pay type. A5Lib forwards the game activity's lifecycle to it.
 *
 */
public interface A5Pay {

	void onCreate();

	void onStart();

	void onResume();

	void onPause();

	void onStop();

	void onDestroy();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	/**
	 * Buys the fee point feeIndex; the result reaches a5PayCallback: 1 paid, 0 failed, 2 cancelled,
	 * 3 not paid (QQ).
	 */
	void pay(int feeIndex, A5PayCallback a5PayCallback);

	A5PayInfo getA5PayInfo(int feeIndex);

	String getName();
}
