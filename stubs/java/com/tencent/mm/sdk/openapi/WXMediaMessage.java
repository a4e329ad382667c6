/*
 * Stand-in for the WeChat open SDK, which can't be had here: a message and its content.
 */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	public Object mediaObject;
}
