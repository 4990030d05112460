/*
 * Keeps the MainActivity passed in and, on any click, calls its selectTab with a fixed index,
 * ignoring the clicked view.
 */
package com.owen.xyonline.activity;

import android.view.View;

class MainHomeTabClickListener implements View.OnClickListener{
	final MainActivity activity;

	/*package*/ MainHomeTabClickListener(final MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Selects tab index 0.
		activity.selectTab(0);
	}

}
