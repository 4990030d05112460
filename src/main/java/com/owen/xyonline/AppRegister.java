/*
 * Broadcast receiver that, for each broadcast, creates a WeChat API handle and registers the app
 * ID with it, without reading the intent.
 */
package com.owen.xyonline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver { 
    @Override 
    public void onReceive(final Context context, Intent intent) {
    	final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
    	api.registerApp("YOUR_WEIXIN_APP_ID");
    } 
}
