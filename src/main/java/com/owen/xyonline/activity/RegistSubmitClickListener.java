package com.owen.xyonline.activity;

import android.view.View;

import com.owen.xyonline.util.ToastUtils;

class RegistSubmitClickListener implements View.OnClickListener {
	
	final RegistActivity activity;

	RegistSubmitClickListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	// 点击提交按钮
	public void onClick(View view) {
		// checkPhone and checkCode run first; then phone, password and code must be non-empty and
		// the agreement ticked, in that order.
		if (activity.checkPhone() && activity.checkCode()) {
			if (activity.phoneEdit.getText().toString().equals("")) {
				ToastUtils.showToast(activity.context, "请输入手机号");
			} else if (activity.passwordEdit.getText().toString().equals("")) {
				ToastUtils.showToast(activity.context, "请输入密码");
			} else if (activity.codeEdit.getText().toString().equals("")) {
				ToastUtils.showToast(activity.context, "请输入验证码");
			} else if (!activity.agreed) {
				ToastUtils.showToast(activity.context, "请同意协议");
			} else {
				activity.regist();
			}
		}
	}

}
