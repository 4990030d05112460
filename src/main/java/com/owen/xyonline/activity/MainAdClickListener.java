package com.owen.xyonline.activity;

import android.view.View;

import app.router.UrlRouter;

class MainAdClickListener implements View.OnClickListener{
	final MainActivity activity;

	/*package*/ MainAdClickListener(final MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// open the ad link, then hide the ad shortly after
		UrlRouter.openUrl(MainActivity.instance, activity.linkUrl, activity.adTitle);
		// Removing pending MSG_HIDE_AD messages first leaves one hide scheduled, 200 ms after the
		// link opens.
		activity.adHandler.removeMessages(MainActivity.MSG_HIDE_AD);
		activity.adHandler.sendEmptyMessageDelayed(MainActivity.MSG_HIDE_AD, 200);
	}

}
