/*
 * Holds the activity for its subclasses and stores each platform's token under its simple class
 * name plus "_token", e.g. "A5SinaWeibo_token"; a platform counts as authorised while that entry
 * is non-null. getPicUrl gives a picture path only for an A5WeiboMsg, and null for a plain
 * A5SnsMsg.
 */
package com.brivotor.lib.sns;

import android.app.Activity;

import com.brivotor.lib.A5Lib;

/**
 * 微博平台. Each platform keeps its access token in A5Sns.getPreference().
 *
 */
public abstract class A5WeiboBase extends A5SnsBase {

	protected Activity activity = null;

	public A5WeiboBase(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 是否已授权
	 */
	public boolean isPass() {
		return getToken() != null;
	}

	protected String getToken() {
		return A5Lib.A5Sns.getPreference().getString(getClass().getSimpleName() + "_token", null);
	}

	protected void saveToken(String token) {
		A5Lib.A5Sns.getPreference().edit().putString(getClass().getSimpleName() + "_token", token).commit();
	}

	protected String getPicUrl(A5SnsMsg a5SnsMsg) {
		return a5SnsMsg instanceof A5WeiboMsg ? ((A5WeiboMsg) a5SnsMsg).getPic_url() : null;
	}
}
