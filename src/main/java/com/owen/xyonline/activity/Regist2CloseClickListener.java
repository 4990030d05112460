/*
 * Click handler that finishes RegistActivity2, closing the registration screen.
 */
package com.owen.xyonline.activity;

import android.view.View;

// 点击关闭
class Regist2CloseClickListener implements View.OnClickListener {
	
	final RegistActivity2 activity;

	Regist2CloseClickListener(RegistActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
