/*
 * Sharing through SinaWeiboAPI: auth reads a5_sns_sina_app_key from the game's strings, stores the
 * token the SDK returns under "A5SinaWeibo_token" and reports success; send posts only when a
 * token is stored, failing with "not authorized" without one and with "send failed" when post
 * returns false.
 */
package com.brivotor.lib.sns;

import android.app.Activity;

import com.sina.weibo.sdk.SinaWeiboAPI;

import com.brivotor.lib.A5Lib;
import com.brivotor.lib.util.CommUtils;

/**
 * 新浪微博
 *
 */
public class A5SinaWeibo extends A5WeiboBase {

	public A5SinaWeibo(Activity activity) {
		super(activity);
	}

	@Override
	public void auth(A5SnsCallback a5SnsCallback) {
		String appKey = activity.getString(CommUtils.getResString(activity.getPackageName(), "a5_sns_sina_app_key"));
		saveToken(SinaWeiboAPI.authorize(activity, appKey));
		a5SnsCallback.onSuccess(A5Lib.A5Sns.SINA);
	}

	@Override
	public void send(A5SnsMsg a5SnsMsg, A5SnsCallback a5SnsCallback) {
		if (isPass() && SinaWeiboAPI.post(getToken(), a5SnsMsg.getText(), getPicUrl(a5SnsMsg))) {
			a5SnsCallback.onSuccess(A5Lib.A5Sns.SINA);
		} else {
			a5SnsCallback.onFail(A5Lib.A5Sns.SINA, isPass() ? "send failed" : "not authorized");
		}
	}
}
