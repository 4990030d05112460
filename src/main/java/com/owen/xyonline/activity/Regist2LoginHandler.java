/*
 * Handler in which what 1 means the login succeeded. It reads the activity's resultMsg, so the
 * sender must set that field before posting the message.
 */
package com.owen.xyonline.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.owen.xyonline.util.ToastUtils;

class Regist2LoginHandler extends Handler {
	
	final RegistActivity2 activity;

	Regist2LoginHandler(RegistActivity2 activity) {
		this.activity = activity;
	}

	@Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Success opens MainActivity with from=regsuc and closes this screen; otherwise
        // resultMsg's server message is toasted.
        if (msg.what == 1) {
            // 注册并自动登录成功
			ToastUtils.showToast(activity.context, activity.resultMsg);
			Intent intent = new Intent(activity.context, MainActivity.class);
			intent.putExtra("from", "regsuc");
			activity.startActivity(intent);
			activity.finish();
		} else {
			 // 注册成功，登录失败
			ToastUtils.showToast(activity.context, activity.resultMsg);
		}
		// Runs after both branches, so the loading view is hidden whatever the outcome.
		activity.hideLoading();
     }
}
