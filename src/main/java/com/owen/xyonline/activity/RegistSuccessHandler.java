package com.owen.xyonline.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.owen.xyonline.util.ToastUtils;

class RegistSuccessHandler extends Handler {
	
	final RegistActivity activity;

	RegistSuccessHandler(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only what 1 saves the login, broadcasts "loginSucessBraodcast" and closes; resultMsg's
        // server message is toasted either way.
        if (msg.what == 1) {
         	// 注册，并登录成功
			ToastUtils.showToast(activity.context, activity.resultMsg);
			activity.saveLoginInfo();
			Intent intent = new Intent("loginSucessBraodcast");
			activity.sendBroadcast(intent);
			activity.finish();
		} else {
		 	// 登录失败
			ToastUtils.showToast(activity.context, activity.resultMsg);
		}
		// Loading hides on both paths.
		activity.hideLoading();
     }
}
