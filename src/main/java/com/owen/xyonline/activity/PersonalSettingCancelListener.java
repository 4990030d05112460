/*
 * Click listener that only dismisses the activity's dialog, leaving login state unchanged.
 */
package com.owen.xyonline.activity;

import android.view.View;

class PersonalSettingCancelListener implements View.OnClickListener {
	final PersonalSettingActivity personalSettingActivity;

	PersonalSettingCancelListener(PersonalSettingActivity personalSettingActivity) {
		this.personalSettingActivity = personalSettingActivity;
	}

	@Override
	public void onClick(View v) {
		personalSettingActivity.dialog.dismiss();
	}
}
