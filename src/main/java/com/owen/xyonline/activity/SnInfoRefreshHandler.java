/*
 * Handles SnInfoActivity's refresh result. Codes other than 1 and 9 toast resultMsg, and every
 * message then hides loading and reloads the home info.
 */
package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;

import com.owen.xyonline.util.ToastUtils;

class SnInfoRefreshHandler extends Handler {
	
	final SnInfoActivity activity;

	SnInfoRefreshHandler(SnInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what != 1 && msg.what != 9) {
			ToastUtils.showToast(activity.context, activity.resultMsg);
		}
		activity.hideLoading();
		activity.loadHomeInfo();
	}
}
