/*
 * Reacts to RegistActivity's SMS-code message. 1 toasts resultMsg and starts a new
 * SmsCountDownTimer, 500 opens the registered dialog, 9 toasts the network error, and any other
 * code toasts resultMsg.
 */
package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;

import com.owen.xyonline.R;
import com.owen.xyonline.util.ToastUtils;

//获取验证码处理
class RegistSmsHandler extends Handler {
	
	final RegistActivity activity;
	
	RegistSmsHandler(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
         	// 请求验证
			ToastUtils.showToast(activity.context, activity.resultMsg);
			// Total 1000 × 60 = 60000 ms with 1000 ms ticks, so the timer fires 60 one-second
			// steps before finishing.
			activity.countDownTimer = activity.new SmsCountDownTimer(1000 * 60, 1000);
			activity.countDownTimer.start();
		} else if (msg.what == 500) {
			// 弹窗提示
			activity.showRegisteredDialog();
		} else if (msg.what == 9) {
			// 网络错误
			ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.net_error));
		} else {
		 	// 发送失败，提示原因
			ToastUtils.showToast(activity.context, activity.resultMsg);
		}
		activity.hideLoading();
     }
}
