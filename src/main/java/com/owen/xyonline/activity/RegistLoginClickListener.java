/*
 * Dialog button handler that opens LoginActivity, finishes RegistActivity and then dismisses the
 * activity's dialog.
 */
package com.owen.xyonline.activity;

import android.content.Intent;
import android.view.View;

class RegistLoginClickListener implements View.OnClickListener {
	
	final RegistActivity activity;

	RegistLoginClickListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		 // 点击登录按钮
		Intent intent = new Intent(activity.context, LoginActivity.class);
		activity.startActivity(intent);
		activity.finish();
		// The dialog field is still reachable here because finish only schedules the activity's
		// destruction.
		activity.dialog.dismiss();
	}
}
