/*
 * Share text; A5WeiboMsg adds a picture path that the platforms read through getPicUrl.
 */
package com.brivotor.lib.sns;

/**
 * 分享内容
 *
 */
public class A5SnsMsg {

	private String text;

	public A5SnsMsg(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
