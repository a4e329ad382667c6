/*
 * Stand-in for the WeChat open SDK, which can't be had here. The API it makes sends only once its
 * app id is registered, and a picture only when the file is there; it logs what it sends.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, final String appId) {
		return new IWXAPI() {
			private boolean registered = false;

			@Override
			public boolean registerApp(String id) {
				registered = appId != null && appId.equals(id);
				return registered;
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				Object media = req.message.mediaObject;
				if (!registered || (media instanceof WXImageObject
						&& !new File(((WXImageObject) media).imagePath).isFile())) {
					return false;
				}
				Log.i("WXAPI", "sendReq " + (media instanceof WXTextObject ? "text " + ((WXTextObject) media).text
						: "image " + ((WXImageObject) media).imagePath));
				return true;
			}
		};
	}
}
