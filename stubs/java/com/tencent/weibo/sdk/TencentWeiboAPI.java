/*
 * Stand-in for the Tencent Weibo SDK, a sign-in and posting service that can't be had here. authorize
 * hands back a new token; post answers success for a token that it handed out, and logs the post.
 */
package com.tencent.weibo.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class TencentWeiboAPI {

	private static final Set<String> tokens = new HashSet<>();

	public static String authorize(Activity activity, String appKey) {
		String token = appKey + ":" + UUID.randomUUID();
		tokens.add(token);
		return token;
	}

	public static boolean post(String token, String text, String picPath) {
		Log.i("TencentWeiboAPI", "post " + text + (picPath == null ? "" : " picture " + picPath));
		return tokens.contains(token);
	}
}
