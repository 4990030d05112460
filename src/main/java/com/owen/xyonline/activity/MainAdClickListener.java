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
		// Removing pending 1000 messages first leaves one hide scheduled, 200 ms after the link
		// opens.
		activity.adHandler.removeMessages(1000);
		activity.adHandler.sendEmptyMessageDelayed(1000, 200);
	}

}
