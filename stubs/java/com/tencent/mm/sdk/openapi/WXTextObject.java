/*
 * Stand-in for the WeChat open SDK, which can't be had here: text content.
 */
package com.tencent.mm.sdk.openapi;

public class WXTextObject {
	public String text;
}
