package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;

import com.owen.xyonline.R;
import com.owen.xyonline.util.ToastUtils;

class PersonalSettingLogoutHandler extends Handler {
	final PersonalSettingActivity personalSettingActivity;

	PersonalSettingLogoutHandler(PersonalSettingActivity personalSettingActivity) {
		this.personalSettingActivity = personalSettingActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// resultMsg is the toast text on success and on non-network failure alike.
		if (msg.what == 1) {
			ToastUtils.showToast(personalSettingActivity.context, personalSettingActivity.resultMsg);
			// Only the string "true" in resultData clears login state and closes the screen.
			if ("true".equals(personalSettingActivity.resultData)) {
				personalSettingActivity.clearLoginState();
				personalSettingActivity.finish();
			}
		} else {
			// 9 shows the network-error string instead.
			if (msg.what == 9) {
				ToastUtils.showToast(personalSettingActivity.context, personalSettingActivity.getResources().getString(R.string.net_error));
			} else {
				ToastUtils.showToast(personalSettingActivity.context, personalSettingActivity.resultMsg);
			}
		}
		personalSettingActivity.hideLoading();
	}
}
