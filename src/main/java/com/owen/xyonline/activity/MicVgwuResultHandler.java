/*
 * Handler that applies the toast rule below, then hides the loading indicator and calls
 * loadHomeInfo, so every message it handles is followed by a home-info load.
 */
package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;

import com.owen.xyonline.util.ToastUtils;

class MicVgwuResultHandler extends Handler {
	final MicVgwuActivity micVgwuActivity;

	MicVgwuResultHandler(MicVgwuActivity micVgwuActivity) {
		this.micVgwuActivity = micVgwuActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Codes 1 and 9 stay silent; any other shows resultMsg as a toast.
		if (msg.what == 1 || msg.what == 9) {

		} else {
			ToastUtils.showToast(micVgwuActivity.context, micVgwuActivity.resultMsg);
		}
		micVgwuActivity.hideLoading();
		micVgwuActivity.loadHomeInfo();
	}
}
