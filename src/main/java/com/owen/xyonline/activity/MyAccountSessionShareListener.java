package com.owen.xyonline.activity;

import android.view.View;

class MyAccountSessionShareListener implements View.OnClickListener {
	final MyAccountActivity myAccountActivity;

	MyAccountSessionShareListener(MyAccountActivity myAccountActivity) {
		this.myAccountActivity = myAccountActivity;
	}

	@Override
	public void onClick(View v) {
		// Dismisses the dialog, then shares to a chat, where the other button shares to the timeline.
		myAccountActivity.shareDialog.dismiss();
		myAccountActivity.shareToWeixin(MyAccountActivity.SCENE_SESSION);
	}
}
