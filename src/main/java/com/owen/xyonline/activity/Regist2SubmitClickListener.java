/*
 * Submit click handler. regist runs only when checkInput returns true; otherwise the click does
 * nothing here.
 */
package com.owen.xyonline.activity;

import android.view.View;

//点击提交
class Regist2SubmitClickListener implements View.OnClickListener {
	
	final RegistActivity2 activity;

	Regist2SubmitClickListener(RegistActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		
		if (activity.checkInput()) {
			// 输入合法性检查
			activity.regist();
		}
	}
}
