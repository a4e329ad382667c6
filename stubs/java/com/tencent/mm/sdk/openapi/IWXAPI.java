/*
 * Stand-in for the WeChat open SDK, which can't be had here: the API that A5WeChat sends through.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(SendMessageToWX.Req req);
}
