/*
 * Stand-in for the Tencent offline SMS pay SDK, which can't be had here: its result callback.
 */
package com.tencent.unipay.offline;

public interface TencentUnipayCallBack {
	void OnResult(int rCode, String message);
}
