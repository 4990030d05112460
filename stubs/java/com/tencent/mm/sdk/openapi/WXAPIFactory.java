/*
 * Stand-in for the WeChat share SDK's API factory, which no registry serves under these names. The
 * API it makes reaches no WeChat: it accepts each request and writes it to the log.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

public class WXAPIFactory {
	private static final String TAG = "WXAPI";

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				Log.d(TAG, "registerApp " + id);
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				String text = "sendReq " + req.transaction;
				if (req instanceof SendMessageToWX.Req) {
					SendMessageToWX.Req send = (SendMessageToWX.Req) req;
					text += " scene=" + send.scene + " title=" + send.message.title;
					if (send.message.mediaObject instanceof WXWebpageObject) {
						text += " url=" + ((WXWebpageObject) send.message.mediaObject).webpageUrl;
					}
				}
				Log.i(TAG, text);
				return true;
			}
		};
	}
}
