/*
 * Click handler for the agreement link. It only shows a toast reading 协议.
 */
package com.owen.xyonline.activity;

import android.view.View;

import com.owen.xyonline.util.ToastUtils;

//点击协议
class RegistAgreementClickListener implements View.OnClickListener {
	
	final RegistActivity activity;

	RegistAgreementClickListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 点击协议
		ToastUtils.showToast(activity.context, "协议");
	}

}
