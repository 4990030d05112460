/*
 * Click listener that first dismisses the activity's dialog and then calls logout, so logout runs
 * with the dialog already closed.
 */
package com.owen.xyonline.activity;

import android.view.View;

class PersonalSettingConfirmListener implements View.OnClickListener {
	final PersonalSettingActivity personalSettingActivity;

	PersonalSettingConfirmListener(PersonalSettingActivity personalSettingActivity) {
		this.personalSettingActivity = personalSettingActivity;
	}

	@Override
	public void onClick(View v) {
		personalSettingActivity.dialog.dismiss();
		personalSettingActivity.logout();
	}
}
