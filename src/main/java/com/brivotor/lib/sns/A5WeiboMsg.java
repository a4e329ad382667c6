package com.brivotor.lib.sns;

/**
 * 带图片的分享内容; pic_url is a local file path, or null for text only.
 *
 */
public class A5WeiboMsg extends A5SnsMsg {

	private String pic_url;

	public A5WeiboMsg(String text, String picUrl) {
		super(text);
		this.pic_url = picUrl;
	}

	public String getPic_url() {
		return pic_url;
	}
}
