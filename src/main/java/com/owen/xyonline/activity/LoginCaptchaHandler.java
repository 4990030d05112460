/*
 * Reacts to the need-captcha check for LoginActivity. On what 1 it shows the verification-code row
 * and loads a captcha image when needCode is "true", and hides the row otherwise. Any other what
 * shows the server message.
 */
package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.owen.xyonline.util.ToastUtils;

class LoginCaptchaHandler extends Handler {
	final LoginActivity activity;

	/*package*/ LoginCaptchaHandler(final LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(msg.what== 1){
			
			// The comparison is an exact string match, so any other value hides the row.
			if("true".equals(activity.needCode)){
				activity.verifyCodeLayout.setVisibility(View.VISIBLE);
				// The URL is kept on the activity so that the refresh handler can load it again;
				// the millisecond timestamp changes it on each build.
				activity.captchaUrl = "http://service.example/api/appAuth/getVerifyCode"+"?uuid="+activity.uuid + "&" + ("yyt="+System.currentTimeMillis());
				activity.imageLoader.loadImage(activity.captchaUrl, activity.captchaImage, false);
			}else{
				activity.verifyCodeLayout.setVisibility(View.GONE);
			}
		} else if(msg.what == 9){
			ToastUtils.showToast(activity, activity.msg);
		} else{
			ToastUtils.showToast(activity, activity.msg);
		}
		activity.hideLoading();
	}

}
