/*
 * Click handler that opens LoginActivity and then finishes RegistActivity2, so the registration
 * screen is removed from the back stack.
 */
package com.owen.xyonline.activity;

import android.content.Intent;
import android.view.View;

// 点击登录按钮
class Regist2GoLoginClickListener implements View.OnClickListener {
	
	final RegistActivity2 activity;

	Regist2GoLoginClickListener(RegistActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.context, LoginActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
