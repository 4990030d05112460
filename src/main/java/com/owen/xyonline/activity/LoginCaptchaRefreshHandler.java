/*
 * On what 1 it reloads the captcha image from the saved URL; any other value shows the server
 * message.
 */
package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;

import com.owen.xyonline.util.ToastUtils;

class LoginCaptchaRefreshHandler extends Handler {
	final LoginActivity activity;

	/*package*/ LoginCaptchaRefreshHandler(final LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(msg.what== 1){
			
			// The reload is skipped while no captcha URL has been built yet, whether that URL is
			// null or empty.
			if(activity.captchaUrl != null && !"".equals(activity.captchaUrl)){
				activity.imageLoader.loadImage(activity.captchaUrl, activity.captchaImage, false);
			}
		} else{
			ToastUtils.showToast(activity, activity.msg);
		}
		activity.hideLoading();
	}

}
