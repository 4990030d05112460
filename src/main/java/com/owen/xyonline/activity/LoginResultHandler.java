/*
 * Handles the login result. On what 1 it shows the message, saves the login state, broadcasts
 * success, sets RESULT_OK and finishes. On failure it checks again whether a captcha is needed.
 */
package com.owen.xyonline.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.owen.xyonline.util.ToastUtils;

class LoginResultHandler extends Handler {
	final LoginActivity activity;

	/*package*/ LoginResultHandler(final LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what== 1) {
			ToastUtils.showToast(activity, activity.msg);
			activity.saveLoginState();
			//发送登录成功广播
			Intent loginSucessBraodcast = new Intent("loginSucessBraodcast");
			activity.sendBroadcast(loginSucessBraodcast);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else{
			// 9 marks a missing or unparsable response, and it shows no toast.
			if(msg.what != 9){
				ToastUtils.showToast(activity, activity.msg);
			}
			activity.requestVerifyCode();
			// The loading indicator is hidden only here; on success the activity finishes instead.
			activity.hideLoading();
		}
	}

}
