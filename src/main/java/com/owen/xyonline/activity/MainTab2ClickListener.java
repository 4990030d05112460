package com.owen.xyonline.activity;

import android.view.View;

class MainTab2ClickListener implements View.OnClickListener{
	final MainActivity activity;

	/*package*/ MainTab2ClickListener(final MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Selects tab index 2.
		activity.selectTab(2);
	}

}
