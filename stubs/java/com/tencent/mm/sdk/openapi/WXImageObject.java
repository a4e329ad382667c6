/*
 * Stand-in for the WeChat open SDK, which can't be had here: picture content, read from a file.
 */
package com.tencent.mm.sdk.openapi;

public class WXImageObject {
	public String imagePath;
}
