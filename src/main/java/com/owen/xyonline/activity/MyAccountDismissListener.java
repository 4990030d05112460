/*
 * Click listener that only dismisses the activity's share dialog, without sharing anything.
 */
package com.owen.xyonline.activity;

import android.view.View;

class MyAccountDismissListener implements View.OnClickListener {
	final MyAccountActivity myAccountActivity;

	MyAccountDismissListener(MyAccountActivity myAccountActivity) {
		this.myAccountActivity = myAccountActivity;
	}

	@Override
	public void onClick(View v) {
		myAccountActivity.shareDialog.dismiss();
	}
}
