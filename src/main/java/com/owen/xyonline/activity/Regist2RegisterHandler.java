/*
 * Handler that reacts to the registration code posted as what. It reads the resultMsg that the
 * sender stored before posting.
 */
package com.owen.xyonline.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.owen.xyonline.R;
import com.owen.xyonline.util.ToastUtils;

class Regist2RegisterHandler extends Handler {
	
	final RegistActivity2 activity;

	Regist2RegisterHandler(RegistActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// what 1 opens WelcomeActivity and finishes, 9 shows the network error, anything else
		// toasts resultMsg's server message.
		super.handleMessage(msg);
		// 注册处理
		if (msg.what == 1) {
			 // 注册成功
			ToastUtils.showToast(activity.context, activity.resultMsg);
			// Success moves on to WelcomeActivity, and finish removes the registration screen from
			// the back stack.
			Intent intent = new Intent(activity.context, WelcomeActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}else if (msg.what == 9) {
			// 网络错误
			ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.net_error));
		} else {
			// 注册失败,给出提示
			ToastUtils.showToast(activity.context, activity.resultMsg);
		}
		// Hidden after every branch, including the network-error branch.
		activity.hideLoading();
	}
}
