/*
 * Holds the given MainActivity and, on every click, passes one fixed index to its selectTab,
 * whatever view was clicked.
 */
package com.owen.xyonline.activity;

import android.view.View;

class MainLifeTabClickListener implements View.OnClickListener{
	final MainActivity activity;

	/*package*/ MainLifeTabClickListener(final MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Selects tab index 2.
		activity.selectTab(2);
	}

}
