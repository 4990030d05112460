/*
 * Handler that shows the parsed profile on code 1: the nickname goes into nickView, and sexView
 * gets a gender label when sex is non-empty. Other codes follow the toast rule below.
 */
package com.owen.xyonline.activity;

import android.os.Handler;
import android.os.Message;

import com.owen.xyonline.util.ToastUtils;

class MyProfileHandler extends Handler {
	final MyProfileActivity myProfileActivity;

	MyProfileHandler(MyProfileActivity myProfileActivity) {
		this.myProfileActivity = myProfileActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			myProfileActivity.nickView.setText(myProfileActivity.nick);
			if (myProfileActivity.sex != null && !"".equals(myProfileActivity.sex)) {
				// Gender code "100" maps to the male label; any other non-empty value shows the
				// female label.
				if ("100".equals(myProfileActivity.sex)) {
					myProfileActivity.sexView.setText("男");
				} else {
					myProfileActivity.sexView.setText("女");
				}
			}
		} else {
			// 9 stays silent; other codes toast resultMsg, which holds the response's msg.
			if (msg.what == 9) {
			} else {
				ToastUtils.showToast(myProfileActivity.context, myProfileActivity.resultMsg);
			}
		}
	}
}
