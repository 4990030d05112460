/*
 * Skip button for the main screen's ad. It cancels the countdown timer passed at construction and
 * hides the ad layout when that layout exists.
 */
package com.owen.xyonline.activity;

import android.view.View;

class MainAdSkipClickListener implements View.OnClickListener{
	final MainActivity activity;
	private final MainActivity.AdCountDownTimer timer;

	/*package*/ MainAdSkipClickListener(final MainActivity activity,MainActivity.AdCountDownTimer timer) {
		super();
		this.activity = activity;
		this.timer = timer;
	}

	@Override
	public void onClick(View v) {
		timer.cancel();
		if(activity.adLayout != null){
			activity.adLayout.setVisibility(View.GONE);
		}
	}

}
