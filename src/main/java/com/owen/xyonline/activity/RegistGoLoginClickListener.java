/*
 * Click handler that opens LoginActivity and finishes RegistActivity, so the registration screen
 * does not stay on the back stack.
 */
package com.owen.xyonline.activity;

import android.content.Intent;
import android.view.View;

// 点击登录按钮
class RegistGoLoginClickListener implements View.OnClickListener {
	
	final RegistActivity activity;

	RegistGoLoginClickListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		 
		Intent intent = new Intent(activity.context, LoginActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
