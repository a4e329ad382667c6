/*
 * Sharing through TencentWeiboAPI in the same steps as A5SinaWeibo: auth reads
 * a5_sns_tencent_app_key, stores the returned token under "A5TencentWeibo_token" and reports
 * success; send posts text and picture path only with a stored token, otherwise failing with "not
 * authorized", and fails with "send failed" when post returns false.
 */
package com.brivotor.lib.sns;

import android.app.Activity;

import com.tencent.weibo.sdk.TencentWeiboAPI;

import com.brivotor.lib.A5Lib;
import com.brivotor.lib.util.CommUtils;

/**
 * 腾讯微博
 *
 */
public class A5TencentWeibo extends A5WeiboBase {

	public A5TencentWeibo(Activity activity) {
		super(activity);
	}

	@Override
	public void auth(A5SnsCallback a5SnsCallback) {
		String appKey = activity.getString(CommUtils.getResString(activity.getPackageName(), "a5_sns_tencent_app_key"));
		saveToken(TencentWeiboAPI.authorize(activity, appKey));
		a5SnsCallback.onSuccess(A5Lib.A5Sns.TENCENT);
	}

	@Override
	public void send(A5SnsMsg a5SnsMsg, A5SnsCallback a5SnsCallback) {
		if (isPass() && TencentWeiboAPI.post(getToken(), a5SnsMsg.getText(), getPicUrl(a5SnsMsg))) {
			a5SnsCallback.onSuccess(A5Lib.A5Sns.TENCENT);
		} else {
			a5SnsCallback.onFail(A5Lib.A5Sns.TENCENT, isPass() ? "send failed" : "not authorized");
		}
	}
}
