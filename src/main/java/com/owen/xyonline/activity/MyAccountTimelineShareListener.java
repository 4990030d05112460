package com.owen.xyonline.activity;

import android.view.View;

class MyAccountTimelineShareListener implements View.OnClickListener {
	final MyAccountActivity myAccountActivity;

	MyAccountTimelineShareListener(MyAccountActivity myAccountActivity) {
		this.myAccountActivity = myAccountActivity;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed first; this button shares to the timeline.
		myAccountActivity.shareDialog.dismiss();
		myAccountActivity.shareToWeixin(MyAccountActivity.SCENE_TIMELINE);
	}
}
