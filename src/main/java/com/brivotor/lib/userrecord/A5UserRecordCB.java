package com.brivotor.lib.userrecord;

/**
 * 下载结果回调, called on the request thread.
 *
 */
public interface A5UserRecordCB {

	void onSuccess(A5UserRecordData data);

	/**
	 * @param code the server's HTTP status, or -1 when it could not be reached
	 */
	void onFail(int code, String msg);
}
