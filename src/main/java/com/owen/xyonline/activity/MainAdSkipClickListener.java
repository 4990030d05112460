package com.owen.xyonline.activity;

import android.view.View;

class MainAdSkipClickListener implements View.OnClickListener{
	final MainActivity activity;
	private final MainActivity.AdCountDownTimer dialog;

	/*package*/ MainAdSkipClickListener(final MainActivity activity,MainActivity.AdCountDownTimer dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Stops the ad countdown, then hides the ad layout if it exists.
		dialog.cancel();
		if(activity.adLayout != null){
			activity.adLayout.setVisibility(View.GONE);
		}
	}

}
