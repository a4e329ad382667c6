/*
 * Sharing through the IWXAPI of the WeChat SDK, which is registered with a5_sns_wechat_app_id as
 * soon as the object is built. It keeps no token: isPass is always true, and auth reports success
 * without calling the SDK. send reports success exactly when sendReq returns true.
 */
package com.brivotor.lib.sns;

import android.app.Activity;

import com.brivotor.lib.A5Lib;
import com.brivotor.lib.util.CommUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

/**
 * 微信: sends the text, or the picture at pic_url. No auth step is needed.
 *
 */
public class A5WeChat extends A5WeiboBase {

	private IWXAPI api = null;

	public A5WeChat(Activity activity) {
		super(activity);
		String appId = activity.getString(CommUtils.getResString(activity.getPackageName(), "a5_sns_wechat_app_id"));
		api = WXAPIFactory.createWXAPI(activity, appId);
		api.registerApp(appId);
	}

	@Override
	public boolean isPass() {
		return true;
	}

	@Override
	public void auth(A5SnsCallback a5SnsCallback) {
		a5SnsCallback.onSuccess(A5Lib.A5Sns.WECHAT);
	}

	@Override
	public void send(A5SnsMsg a5SnsMsg, A5SnsCallback a5SnsCallback) {
		WXMediaMessage message = new WXMediaMessage();
		String picUrl = getPicUrl(a5SnsMsg);
		// A picture path wins: when one is set the text is not sent, so each message carries
		// either an image or text, never both.
		if (picUrl != null) {
			WXImageObject image = new WXImageObject();
			image.imagePath = picUrl;
			message.mediaObject = image;
		} else {
			WXTextObject text = new WXTextObject();
			text.text = a5SnsMsg.getText();
			message.mediaObject = text;
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = message;
		if (api.sendReq(req)) {
			a5SnsCallback.onSuccess(A5Lib.A5Sns.WECHAT);
		} else {
			a5SnsCallback.onFail(A5Lib.A5Sns.WECHAT, "send failed");
		}
	}
}
