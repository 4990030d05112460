package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.owen.xyonline.R;
import com.owen.xyonline.util.AppConstants;
import com.owen.xyonline.util.ToastUtils;

class PersonalSettingUpdateHandler extends Handler {
	final PersonalSettingActivity personalSettingActivity;

	PersonalSettingUpdateHandler(PersonalSettingActivity personalSettingActivity) {
		this.personalSettingActivity = personalSettingActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			// updateUrl is stored in AppConstants.updateUrl before deciding, even when empty.
			AppConstants.updateUrl =   personalSettingActivity.updateUrl;
			// The "update" dialog shows only when isNewVersion is false and updateUrl is non-empty;
			// otherwise the already-latest toast.
			if (!personalSettingActivity.isNewVersion && !TextUtils.isEmpty( personalSettingActivity.updateUrl)) {
				personalSettingActivity. showHintDialog("update");
			} else {
				ToastUtils.showToast(personalSettingActivity.context, "已是最新版本了");
			}
		} else {
			// Failures toast net_error for 9, else resultMsg.
			if (msg.what == 9) {
				ToastUtils.showToast(personalSettingActivity.context,  personalSettingActivity.getResources().getString(R.string.net_error));
			} else {
				ToastUtils.showToast(personalSettingActivity.context, personalSettingActivity.resultMsg);
			}
		}
		personalSettingActivity.hideLoading();
	}
}
