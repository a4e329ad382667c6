package com.brivotor.lib.sns;

/**
 * 分享结果回调; platform is the A5Lib.A5Sns constant of the platform.
 *
 */
public interface A5SnsCallback {

	void onSuccess(int platform);

	void onFail(int platform, String msg);
}
