package com.owen.xyonline.activity;

import android.view.View;

class MainTab3ClickListener implements View.OnClickListener{
	final MainActivity activity;

	/*package*/ MainTab3ClickListener(final MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Selects tab index 3.
		activity.selectTab(3);
	}

}
