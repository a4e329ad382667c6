/*
 * Stand-in for the Tencent offline SMS pay SDK, which can't be had here. smsPayEntry answers unpaid
 * (1) unless a test's own call to setPayResult chooses another code.
 */
package com.tencent.unipay.offline;

import android.app.Activity;
import android.util.Log;

public class TencentUnipayAPI {

	private static int payResult = 1;
	private TencentUnipayCallBack callBack;

	public TencentUnipayAPI(Activity activity) {
	}

	public static void setPayResult(int code) {
		payResult = code;
	}

	public void init(int env) {
		Log.i("TencentUnipay", "init " + env);
	}

	public void setCallBack(TencentUnipayCallBack callBack) {
		this.callBack = callBack;
	}

	public void smsPayEntry(String offerId, String channelId, String gameId, String gameName,
			String goods, String feeName, int point, String fee) {
		Log.i("TencentUnipay", "smsPayEntry " + point + " " + goods + " " + feeName + " " + fee);
		callBack.OnResult(payResult, "");
	}

	public void destory() {
		Log.i("TencentUnipay", "destory");
	}
}
