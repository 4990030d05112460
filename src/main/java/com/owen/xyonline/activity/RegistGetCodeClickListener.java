/*
 * Get-code click handler. requestSmsCode is called only when checkPhone returns true.
 */
package com.owen.xyonline.activity;

import android.view.View;

class RegistGetCodeClickListener implements View.OnClickListener {
	
	final RegistActivity activity;

	RegistGetCodeClickListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.checkPhone()) {
			// 检测号码是否合法
			activity.requestSmsCode();
		}
	}
}
