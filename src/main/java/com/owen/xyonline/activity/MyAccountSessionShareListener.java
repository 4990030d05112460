package com.owen.xyonline.activity;

import android.view.View;

class MyAccountSessionShareListener implements View.OnClickListener {
	final MyAccountActivity myAccountActivity;

	MyAccountSessionShareListener(MyAccountActivity myAccountActivity) {
		this.myAccountActivity = myAccountActivity;
	}

	@Override
	public void onClick(View v) {
		// Dismisses the dialog, then calls shareToWeixin with 0 where the other button passes 1.
		myAccountActivity.shareDialog.dismiss();
		myAccountActivity.shareToWeixin(0);
	}
}
