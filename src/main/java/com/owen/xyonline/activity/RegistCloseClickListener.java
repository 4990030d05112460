/*
 * Click handler that finishes RegistActivity, closing the screen.
 */
package com.owen.xyonline.activity;

import android.view.View;

class RegistCloseClickListener implements View.OnClickListener {
	
	final RegistActivity activity;

	RegistCloseClickListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
