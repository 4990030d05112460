/*
 * Click handler whose only effect is dismissing PersonalSettingActivity's dialog.
 */
package com.owen.xyonline.activity;

import android.view.View;

class PersonalSettingDismissListener implements View.OnClickListener {
	
	final PersonalSettingActivity activity;

	PersonalSettingDismissListener(PersonalSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 关闭对话框
		activity.dialog.dismiss();
	}

}
