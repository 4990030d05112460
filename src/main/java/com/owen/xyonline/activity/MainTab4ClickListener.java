package com.owen.xyonline.activity;

import android.view.View;

class MainTab4ClickListener implements View.OnClickListener{
	final MainActivity activity;

	/*package*/ MainTab4ClickListener(final MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Selects tab index 4.
		activity.selectTab(4);
	}

}
