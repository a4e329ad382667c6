package com.brivotor.lib.pay;

/**
 * 计费结果回调
 *
 */
public interface A5PayCallback {

	/**
	 * @param result 1 paid, 0 failed, 2 cancelled, 3 not paid
	 * @param feeIndex the fee point that was bought
	 */
	void onPayResult(int result, int feeIndex);
}
