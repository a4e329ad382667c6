/*
 * Stand-in for the WeChat open SDK, which can't be had here: the send request.
 */
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

	public static class Req {
		public WXMediaMessage message;
	}
}
